package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Small helper request to check if the html element is still valid and
// also bring it into the web page view aka scroll it into view.
public class IsHtmlElementValidRequest extends BaseRequest
{
	public boolean checkVirtualId; // If this is set, then just check if the element id is valid.
	public boolean bringIntoViewVirtualId; // If this is set, then bring the element into main page view.

	/**
	 * Both flags default to false, so neither the check nor the bring-into-view is requested
	 * unless set.
	 */
	public IsHtmlElementValidRequest()
	{
		this.id = ENativeMessage.IsHtmlElemValid;
		this.checkVirtualId = false;
		this.bringIntoViewVirtualId = false;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		// The keys match the field names, and fromJsonObject reads the same two keys back.
		builder.add("checkVirtualId", JsonSerializerUtility.createFrom(this.checkVirtualId, false));
		builder.add("bringIntoViewVirtualId", JsonSerializerUtility.createFrom(this.bringIntoViewVirtualId, false));
		
		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		// A missing key reaches the utility as null, because jsonObject.get returns null for
		// absent keys.
		this.checkVirtualId = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("checkVirtualId"));
		this.bringIntoViewVirtualId = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("bringIntoViewVirtualId"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof IsHtmlElementValidRequest))
			return false;

		IsHtmlElementValidRequest rhs = (IsHtmlElementValidRequest)o;

		// Both flags must match before the base fields are compared.
		if (!DeepEqualsUtility.deepEquals(this.checkVirtualId, rhs.checkVirtualId))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.bringIntoViewVirtualId, rhs.bringIntoViewVirtualId))
			return false;

		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		// The flags are mixed after the base hash in declaration order.
		hash = DeepHashCodeUtility.mix(super.hashCode(), this.checkVirtualId);
		hash = DeepHashCodeUtility.mix(hash, this.bringIntoViewVirtualId);

		return hash;
	}
}
