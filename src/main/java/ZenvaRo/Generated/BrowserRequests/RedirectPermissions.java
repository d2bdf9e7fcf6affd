/*
 * Carries two boolean switches, one for cross-frame and one for same-frame redirect calls, as a
 * JSON object whose keys match the field names. Both flags start false. Serialization builds from
 * an empty object and takes nothing from the base class, while equals and hashCode cover both
 * flags before deferring to the base class.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class RedirectPermissions extends JsonSerdeBase {

	public boolean allowCrossFrameRedirectCalls = false;
	public boolean allowSameFrameRedirectCalls = false;

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
		.add("allowCrossFrameRedirectCalls", JsonSerializerUtility.createFrom(this.allowCrossFrameRedirectCalls, false))
		.add("allowSameFrameRedirectCalls", JsonSerializerUtility.createFrom(this.allowSameFrameRedirectCalls, false))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		this.allowCrossFrameRedirectCalls = JsonDeserializerUtility.createBooleanFrom(jobject.get("allowCrossFrameRedirectCalls"));
		this.allowSameFrameRedirectCalls = JsonDeserializerUtility.createBooleanFrom(jobject.get("allowSameFrameRedirectCalls"));
	}

	public boolean equals(Object other) {
		if(!(other instanceof RedirectPermissions)) { return false; }
		RedirectPermissions other_ = (RedirectPermissions)other;
		if(!DeepEqualsUtility.deepEquals(this.allowCrossFrameRedirectCalls, other_.allowCrossFrameRedirectCalls)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.allowSameFrameRedirectCalls, other_.allowSameFrameRedirectCalls)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		// The cross-frame flag is mixed first and the same-frame flag second, on top of the base
		// hash, in the same order that equals checks them.
		return DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(super.hashCode(), allowCrossFrameRedirectCalls), allowSameFrameRedirectCalls);
	}
}
