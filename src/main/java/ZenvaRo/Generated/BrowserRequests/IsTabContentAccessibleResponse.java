/*
 * Returns whether the tab content was reachable as a single boolean on top of the inherited
 * return-code data. The boolean is written and read after the parent's keys and compared before
 * the parent in equals and hashCode.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// The result sent by the context.
public class IsTabContentAccessibleResponse extends RequestRetCodeResponse
{
	/**
	 * The field is spelled "isAccesible", but the JSON key below is "isAccessible". The key, not
	 * the field name, is what the other side sees.
	 */
	public boolean isAccesible; // True if the tab is accessible

	public IsTabContentAccessibleResponse()
	{
		// Defaults to not accessible until fromJsonObject fills it in.
		this.isAccesible = false;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());
		
		builder.add("isAccessible", JsonSerializerUtility.createFrom(this.isAccesible, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		this.isAccesible = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("isAccessible"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof IsTabContentAccessibleResponse))
			return false;

		IsTabContentAccessibleResponse rhs = (IsTabContentAccessibleResponse)o;

		if (!DeepEqualsUtility.deepEquals(this.isAccesible, rhs.isAccesible))
			return false;

		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		hash = DeepHashCodeUtility.mix(super.hashCode(), this.isAccesible);

		return hash;
	}
}
