/*
 * Adds an optional cross-frame input block to a base request. It is null by default and stored
 * under the key crossFrameInput rather than the field's name. The base keys are written and read
 * first, then this one, and equals and hashCode include the block along with the base state.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class RequestWithCrossFrameInput extends BaseRequest {

	public CrossFrameInputData optCrossFrameInput = null;

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(super.toJsonObject())
		.add("crossFrameInput", JsonSerializerUtility.createFrom(this.optCrossFrameInput, true))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		super.fromJsonObject(jobject);
		// Read with the optional-field helper to match the true flag used when writing.
		this.optCrossFrameInput = (CrossFrameInputData)JsonDeserializerUtility.createOptionalFieldFrom(jobject.get("crossFrameInput"), CrossFrameInputData.class);
	}

	public boolean equals(Object other) {
		if(!(other instanceof RequestWithCrossFrameInput)) { return false; }
		RequestWithCrossFrameInput other_ = (RequestWithCrossFrameInput)other;
		if(!DeepEqualsUtility.deepEquals(this.optCrossFrameInput, other_.optCrossFrameInput)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		return DeepHashCodeUtility.mix(super.hashCode(), optCrossFrameInput);
	}
}
