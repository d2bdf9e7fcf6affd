/*
 * Carries a rectangle in integer coordinates plus a pixel ratio as a reply that also holds the
 * inherited return-code data. toJsonObject starts from the parent's JSON and adds five keys.
 * fromJsonObject lets the parent read first and then reads the same five keys back, so the key
 * names in both methods must stay in step. equals and hashCode cover the same five fields and then
 * defer to the parent.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Holds data about a rectangle, i.e. an area.
public class GetRectangleResponse extends RequestRetCodeResponse
{
	public int left; // The minimal x coordinate of the rectangle.
	public int right; // The maximal x coordinate of the rectangle.
	public int bottom; // The maximal y coordinate of the rectangle.
	public int top; // The minimal y coordinate of the rectangle.
	/**
	 * Example: left 10 and right 110 give a width of 100 CSS pixels, and with a ratio of 2 that is
	 * 200 device pixels.
	 */
	public double devicePixelRatio; // The device pixel ratio. To get from CSS pixels to device pixels, multiply by this ratio.

	public GetRectangleResponse()
	{
		left = 0;
		right = 0;
		bottom = 0;
		top = 0;
		// A freshly built instance has a ratio of 0, so any conversion gives 0 until
		// fromJsonObject fills it in.
		devicePixelRatio = 0;
	}

	@Override
	public JsonObject toJsonObject()
	{
		// Copying the parent's object into the builder keeps every key the parent writes, and the
		// keys added below go on top of it.
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("left", JsonSerializerUtility.createFrom(this.left, false));
		builder.add("right", JsonSerializerUtility.createFrom(this.right, false));
		builder.add("bottom", JsonSerializerUtility.createFrom(this.bottom, false));
		builder.add("top", JsonSerializerUtility.createFrom(this.top, false));
		builder.add("devicePixelRatio", JsonSerializerUtility.createFrom(this.devicePixelRatio, false));
		
		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		this.left = JsonDeserializerUtility.createIntFrom(jsonObject.get("left"));
		this.right = JsonDeserializerUtility.createIntFrom(jsonObject.get("right"));
		this.bottom = JsonDeserializerUtility.createIntFrom(jsonObject.get("bottom"));
		this.top = JsonDeserializerUtility.createIntFrom(jsonObject.get("top"));
		this.devicePixelRatio = JsonDeserializerUtility.createDoubleFrom(jsonObject.get("devicePixelRatio"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GetRectangleResponse))
			return false;

		GetRectangleResponse rhs = (GetRectangleResponse)o;

		if (!DeepEqualsUtility.deepEquals(this.left, rhs.left))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.right, rhs.right))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.bottom, rhs.bottom))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.top, rhs.top))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.devicePixelRatio, rhs.devicePixelRatio))
			return false;

		// Only after all own fields match does the parent's data decide the result.
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		hash = DeepHashCodeUtility.mix(super.hashCode(), this.left);
		hash = DeepHashCodeUtility.mix(hash, this.right);
		hash = DeepHashCodeUtility.mix(hash, this.bottom);
		hash = DeepHashCodeUtility.mix(hash, this.top);
		hash = DeepHashCodeUtility.mix(hash, this.devicePixelRatio);

		return hash;
	}
}
