/*
 * Reports on an element check with one boolean for the scroll into view, layered on the inherited
 * return-code data. toJsonObject adds the key after the parent's keys, and fromJsonObject reads it
 * after the parent has read its own. equals and hashCode check it before deferring to the parent.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Small response that returns if the html element is still valid and
// also if the element was succesfully brought into view.
public class IsHtmlElementValidResponse extends RequestRetCodeResponse
{
	public boolean bringIntoViewResult; // The result of the bring into view.

	public IsHtmlElementValidResponse()
	{
		this.bringIntoViewResult = false;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("bringIntoViewResult", JsonSerializerUtility.createFrom(this.bringIntoViewResult, false));
		
		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		// The flag is read under the same key the serializer writes, so renaming either side
		// breaks the round trip.
		this.bringIntoViewResult = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("bringIntoViewResult"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof IsHtmlElementValidResponse))
			return false;

		IsHtmlElementValidResponse rhs = (IsHtmlElementValidResponse)o;

		if (!DeepEqualsUtility.deepEquals(this.bringIntoViewResult, rhs.bringIntoViewResult))
			return false;

		// The parent's data decides the result only after the flag matches.
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		hash = DeepHashCodeUtility.mix(super.hashCode(), this.bringIntoViewResult);

		return hash;
	}
}
