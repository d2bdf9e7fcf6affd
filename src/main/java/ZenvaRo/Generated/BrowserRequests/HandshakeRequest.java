/*
 * Builds the handshake request, which adds no data of its own. The constructor fixes the message
 * id, and serialization, parsing and equality all pass through to the base request.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// The handshake request used to exchange information with the node.
public class HandshakeRequest extends BaseRequest
{
	public HandshakeRequest()
	{
		this.id = ENativeMessage.Handshake;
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
		// The type check makes any object that is not a HandshakeRequest unequal, even if its base
		// data matches.
		if (!(o instanceof HandshakeRequest))
			return false;

		return super.equals(o);
	}
}
