/*
 * Holds a browser window's screen position, page render offset, zoom factor and platform as a JSON
 * value of its own. toJsonObject writes the six fields and fromJsonObject reads the same keys
 * back, so the two must stay in step for a round trip. equals and hashCode cover the same six
 * fields in the same order and then defer to the base class.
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

public class PositionData extends JsonSerdeBase {

	public int windowLeft = 0;
	public int windowTop = 0;
	/**
	 * pageDx and pageDy are written under the keys pageRenderOfsX and pageRenderOfsY, so renaming
	 * these fields leaves the JSON format unchanged, but changing either key string breaks reading
	 * older output.
	 */
	public int pageDx = 0;
	public int pageDy = 0;
	public double pageZoom = 1.0;
	public PlatformOs platformOs = PlatformOs.Windows;

	public JsonObject toJsonObject() {
		// Starting from the empty object means the output holds exactly these six keys, with
		// nothing added by the base class.
		return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
		.add("windowLeft", JsonSerializerUtility.createFrom(this.windowLeft, false))
		.add("windowTop", JsonSerializerUtility.createFrom(this.windowTop, false))
		.add("pageRenderOfsX", JsonSerializerUtility.createFrom(this.pageDx, false))
		.add("pageRenderOfsY", JsonSerializerUtility.createFrom(this.pageDy, false))
		.add("pageZoom", JsonSerializerUtility.createFrom(this.pageZoom, false))
		.add("platformOs", JsonSerializerUtility.createFrom(this.platformOs, false))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		this.windowLeft = JsonDeserializerUtility.createIntFrom(jobject.get("windowLeft"));
		this.windowTop = JsonDeserializerUtility.createIntFrom(jobject.get("windowTop"));
		this.pageDx = JsonDeserializerUtility.createIntFrom(jobject.get("pageRenderOfsX"));
		this.pageDy = JsonDeserializerUtility.createIntFrom(jobject.get("pageRenderOfsY"));
		this.pageZoom = JsonDeserializerUtility.createDoubleFrom(jobject.get("pageZoom"));
		this.platformOs = (PlatformOs)JsonDeserializerUtility.createEnumFrom(jobject.get("platformOs"), PlatformOs.class);
	}

	public boolean equals(Object other) {
		if(!(other instanceof PositionData)) { return false; }
		PositionData other_ = (PositionData)other;
		if(!DeepEqualsUtility.deepEquals(this.windowLeft, other_.windowLeft)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.windowTop, other_.windowTop)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.pageDx, other_.pageDx)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.pageDy, other_.pageDy)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.pageZoom, other_.pageZoom)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.platformOs, other_.platformOs)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		// Seeded with the base hash and mixed in the same field order that equals compares; a
		// field added to equals must also be mixed in here, or equal objects could hash
		// differently.
		return DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(super.hashCode(), windowLeft), windowTop), pageDx), pageDy), pageZoom), platformOs);
	}
}
