/*
 * Holds one boolean option for an attribute lookup and converts it to and from a JSON object.
 * Because it extends JsonSerdeBase directly and starts from an empty object, its JSON contains
 * only "enableFixForNestedTableAttributes"; GetAttributeRequest nests it under its own
 * "getAttributeFlags" key.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

public class GetAttributeFlags extends JsonSerdeBase {

	/**
	 * Off by default, so a GetAttributeRequest built with new GetAttributeFlags() sends false
	 * unless a caller sets it.
	 */
	public boolean enableFixForNestedTableAttributes = false;

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT);

		builder.add("enableFixForNestedTableAttributes", JsonSerializerUtility.createFrom(enableFixForNestedTableAttributes, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		enableFixForNestedTableAttributes = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("enableFixForNestedTableAttributes"));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GetAttributeFlags)) {
			return false;
		}
		GetAttributeFlags other = (GetAttributeFlags) obj;

		if (!DeepEqualsUtility.deepEquals(enableFixForNestedTableAttributes, other.enableFixForNestedTableAttributes)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, enableFixForNestedTableAttributes);

		return hashCode;
	}
}
