/*
 * Asks whether the browser tab is active using only the base request data. The constructor sets
 * the message id, and the JSON, parsing and equality pass straight through to the parent after a
 * type check.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Small helper request to check if the browser tab is active.
public class IsBrowserTabActiveRequest extends BaseRequest
{
	public IsBrowserTabActiveRequest()
	{
		this.id = ENativeMessage.IsBrowserTabActive;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());
		
		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof IsBrowserTabActiveRequest))
			return false;

		return super.equals(o);
	}
}
