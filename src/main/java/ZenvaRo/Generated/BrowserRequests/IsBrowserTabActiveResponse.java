/*
 * Answers the tab-activity check with no fields of its own, so the answer travels entirely in the
 * inherited return-code data, and equals adds only a type check.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Small response that says if the browser tab is active.
public class IsBrowserTabActiveResponse extends RequestRetCodeResponse
{
	public IsBrowserTabActiveResponse()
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
		if (!(o instanceof IsBrowserTabActiveResponse))
			return false;

		return super.equals(o);
	}
}
