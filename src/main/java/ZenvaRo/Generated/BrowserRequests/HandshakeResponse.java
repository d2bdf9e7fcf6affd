/*
 * Mirrors the handshake on the reply side with no fields of its own, so its JSON and equality are
 * exactly the inherited return-code data, gated by a type check in equals.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// The handshake response used to exchange information with the node.
public class HandshakeResponse extends RequestRetCodeResponse
{
	public HandshakeResponse()
	{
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
		if (!(o instanceof HandshakeResponse))
			return false;

		return super.equals(o);
	}
}
