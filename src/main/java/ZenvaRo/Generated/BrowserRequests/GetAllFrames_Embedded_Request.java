/*
 * A request with no fields of its own: toJsonObject copies the base request's JSON unchanged,
 * fromJsonObject only lets BaseRequest read, and equals adds just a type check before deferring to
 * it.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class GetAllFrames_Embedded_Request extends BaseRequest {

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
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GetAllFrames_Embedded_Request)) {
			return false;
		}

		return super.equals(obj);
	}
	
}
