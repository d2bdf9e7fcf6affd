/*
 * Carries the attribute value returned for a lookup, next to the return code from
 * RequestRetCodeResponse. The value is written and read under "attrValue" after the parent's part,
 * and equals and hashCode combine it with the parent's result.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class GetAttributeResponse extends RequestRetCodeResponse {

	/**
	 * Empty string rather than null, so callers can use it without a null check before any JSON is
	 * read.
	 */
	public String attrValue = "";

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("attrValue", JsonSerializerUtility.createFrom(attrValue, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		attrValue = JsonDeserializerUtility.createStringFrom(jsonObject.get("attrValue"));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GetAttributeResponse)) {
			return false;
		}
		GetAttributeResponse other = (GetAttributeResponse) obj;

		if (!DeepEqualsUtility.deepEquals(attrValue, other.attrValue)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, attrValue);

		return hashCode;
	}
}
