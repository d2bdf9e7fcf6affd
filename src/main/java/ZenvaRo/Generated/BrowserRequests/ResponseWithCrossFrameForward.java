/*
 * Adds an optional cross-frame forward block to a base response. It is null by default and stored
 * under the key crossFrameForward. The base response's keys are written and read before this one,
 * and equals and hashCode fold the block into the base comparison and hash.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class ResponseWithCrossFrameForward extends BaseResponse {

	public CrossFrameForward optCrossFrameForward = null;

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(super.toJsonObject())
		.add("crossFrameForward", JsonSerializerUtility.createFrom(this.optCrossFrameForward, true))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		super.fromJsonObject(jobject);
		// The optional-field helper pairs with the true flag on write.
		this.optCrossFrameForward = (CrossFrameForward)JsonDeserializerUtility.createOptionalFieldFrom(jobject.get("crossFrameForward"), CrossFrameForward.class);
	}

	public boolean equals(Object other) {
		if(!(other instanceof ResponseWithCrossFrameForward)) { return false; }
		ResponseWithCrossFrameForward other_ = (ResponseWithCrossFrameForward)other;
		if(!DeepEqualsUtility.deepEquals(this.optCrossFrameForward, other_.optCrossFrameForward)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		return DeepHashCodeUtility.mix(super.hashCode(), optCrossFrameForward);
	}
}
