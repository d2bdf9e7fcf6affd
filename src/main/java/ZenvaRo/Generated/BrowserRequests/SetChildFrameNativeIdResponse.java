/*
 * A return-code response with no fields of its own: its JSON, parsing and inherited hash match
 * RequestRetCodeResponse, and only the type check in equals is narrower.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;

public class SetChildFrameNativeIdResponse extends RequestRetCodeResponse {

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(super.toJsonObject())
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		super.fromJsonObject(jobject);
	}

	public boolean equals(Object other) {
		if(!(other instanceof SetChildFrameNativeIdResponse)) { return false; }
		return super.equals(other);
	}
}
