/*
 * Requests a check of whether the tab content can be reached, carrying its own timeout in addition
 * to the base request data. The constructor fixes the message id and a default timeout.
 * Serialization and parsing add that one long to the base request's JSON, and equals and hashCode
 * check it before the parent.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Request from the extension to the context tha a request
// to the context with the provided timout should be sent and
// retun true or false.
public class IsTabContentAccessibleRequest extends BaseRequest
{
	public long requestToContentTimeout; // The request timeout in ms.

	public IsTabContentAccessibleRequest()
	{
		this.id = ENativeMessage.IsTabContentAccessible;
		// 1000 means one second. This value is separate from the inherited timeout field and is
		// sent under its own key.
		this.requestToContentTimeout = 1000;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());
		
		builder.add("requestToContentTimeout", JsonSerializerUtility.createFrom(this.requestToContentTimeout, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		// It is read as a long, so values beyond the int range survive the round trip.
		this.requestToContentTimeout = JsonDeserializerUtility.createLongFrom(jsonObject.get("requestToContentTimeout"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof IsTabContentAccessibleRequest))
			return false;

		IsTabContentAccessibleRequest rhs = (IsTabContentAccessibleRequest)o;

		if (!DeepEqualsUtility.deepEquals(this.requestToContentTimeout, rhs.requestToContentTimeout))
			return false;

		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		hash = DeepHashCodeUtility.mix(super.hashCode(), this.requestToContentTimeout);

		return hash;
	}
}
