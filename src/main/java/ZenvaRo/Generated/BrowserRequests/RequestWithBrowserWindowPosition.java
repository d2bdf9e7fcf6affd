/*
 * Adds a window position, page render offset, zoom factor and platform directly to a base
 * request's JSON, rather than nesting them in a separate object. It writes the same six keys as
 * PositionData, including pageRenderOfsX and pageRenderOfsY for pageDx and pageDy, so the two
 * classes share one key set. Base fields are handled first in every method, and this class's
 * fields follow.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class RequestWithBrowserWindowPosition extends BaseRequest {

	public int windowLeft = 0;
	public int windowTop = 0;
	public int pageDx = 0;
	public int pageDy = 0;
	public double pageZoom = 1.0;
	public PlatformOs platformOs = PlatformOs.Windows;

	public JsonObject toJsonObject() {
		// Seeding with super.toJsonObject() puts the base request's keys into the same flat
		// object; a base key with one of these six names would be replaced by the later add.
		return Json.createObjectBuilder(super.toJsonObject())
		.add("windowLeft", JsonSerializerUtility.createFrom(this.windowLeft, false))
		.add("windowTop", JsonSerializerUtility.createFrom(this.windowTop, false))
		.add("pageRenderOfsX", JsonSerializerUtility.createFrom(this.pageDx, false))
		.add("pageRenderOfsY", JsonSerializerUtility.createFrom(this.pageDy, false))
		.add("pageZoom", JsonSerializerUtility.createFrom(this.pageZoom, false))
		.add("platformOs", JsonSerializerUtility.createFrom(this.platformOs, false))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		// The base fields are read first from the same object, so both levels share one flat key
		// space.
		super.fromJsonObject(jobject);
		this.windowLeft = JsonDeserializerUtility.createIntFrom(jobject.get("windowLeft"));
		this.windowTop = JsonDeserializerUtility.createIntFrom(jobject.get("windowTop"));
		this.pageDx = JsonDeserializerUtility.createIntFrom(jobject.get("pageRenderOfsX"));
		this.pageDy = JsonDeserializerUtility.createIntFrom(jobject.get("pageRenderOfsY"));
		this.pageZoom = JsonDeserializerUtility.createDoubleFrom(jobject.get("pageZoom"));
		this.platformOs = (PlatformOs)JsonDeserializerUtility.createEnumFrom(jobject.get("platformOs"), PlatformOs.class);
	}

	public boolean equals(Object other) {
		if(!(other instanceof RequestWithBrowserWindowPosition)) { return false; }
		RequestWithBrowserWindowPosition other_ = (RequestWithBrowserWindowPosition)other;
		if(!DeepEqualsUtility.deepEquals(this.windowLeft, other_.windowLeft)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.windowTop, other_.windowTop)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.pageDx, other_.pageDx)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.pageDy, other_.pageDy)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.pageZoom, other_.pageZoom)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.platformOs, other_.platformOs)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		// Seeded with the base hash and mixed in the same field order that equals uses, so equal
		// instances hash alike.
		return DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(super.hashCode(), windowLeft), windowTop), pageDx), pageDy), pageZoom), platformOs);
	}
}
