/*
 * Builds a request that carries a child frame id and a numeric native frame id. The constructor
 * sets the inherited message id to SetChildFrameNativeId and the timeout to 0. It also supplies an
 * empty TargetFrameId, so the object can be serialized before any field is set. The two new fields
 * are appended after the base request's keys and are read back after them.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class SetChildFrameNativeIdRequest extends BaseRequest {

	public SetChildFrameNativeIdRequest() {
		this.id = ENativeMessage.SetChildFrameNativeId;
		this.timeout = 0;
		// Created here so childFrameId is not null before a caller fills it; fromJsonObject later
		// replaces this object instead of filling it in.
		this.childFrameId = new TargetFrameId();
		this.nativeFrameId = 0.0;
	}

	public TargetFrameId childFrameId;
	public double nativeFrameId;

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(super.toJsonObject())
		.add("childFrameId", JsonSerializerUtility.createFrom(this.childFrameId, false))
		.add("nativeFrameId", JsonSerializerUtility.createFrom(this.nativeFrameId, false))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		super.fromJsonObject(jobject);
		this.childFrameId = (TargetFrameId)JsonDeserializerUtility.createDeserializableObjectFrom(jobject.get("childFrameId"), TargetFrameId.class);
		this.nativeFrameId = JsonDeserializerUtility.createDoubleFrom(jobject.get("nativeFrameId"));
	}

	public boolean equals(Object other) {
		if(!(other instanceof SetChildFrameNativeIdRequest)) { return false; }
		SetChildFrameNativeIdRequest other_ = (SetChildFrameNativeIdRequest)other;
		if(!DeepEqualsUtility.deepEquals(this.childFrameId, other_.childFrameId)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.nativeFrameId, other_.nativeFrameId)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		return DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(super.hashCode(), childFrameId), nativeFrameId);
	}
}
