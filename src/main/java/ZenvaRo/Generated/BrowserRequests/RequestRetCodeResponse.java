/*
 * Adds a single return code to the base response, defaulting to Fail. Serialization seeds the
 * builder with the base response's JSON and appends retCode, and deserialization lets the base
 * class read its keys before it reads retCode.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class RequestRetCodeResponse extends BaseResponse {

	public RequestRetCode retCode = RequestRetCode.Fail;

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(super.toJsonObject())
		.add("retCode", JsonSerializerUtility.createFrom(this.retCode, false))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		super.fromJsonObject(jobject);
		this.retCode = (RequestRetCode)JsonDeserializerUtility.createEnumFrom(jobject.get("retCode"), RequestRetCode.class);
	}

	public boolean equals(Object other) {
		if(!(other instanceof RequestRetCodeResponse)) { return false; }
		RequestRetCodeResponse other_ = (RequestRetCodeResponse)other;
		// The return code is compared first and the base fields last, and hashCode mixes the code
		// on top of the base hash in the same way.
		if(!DeepEqualsUtility.deepEquals(this.retCode, other_.retCode)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		return DeepHashCodeUtility.mix(super.hashCode(), retCode);
	}
}
