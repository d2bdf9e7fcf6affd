/*
 * Identifies one page element by its tab, frame and two ids, and turns that into and out of a flat
 * JSON object with four keys. Unlike the reply classes, serialization starts from an empty object
 * and parsing reads only these keys. equals and hashCode still chain to the parent after handling
 * the four fields.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

public class HtmlElementIdData extends JsonSerdeBase
{
	public double tabId; // The id of the browser tab where the element exists.
	public double frameId; // The id of the frame inside the tab where the element exists.
	public String elementId; // The element id for communication within the browser context.
	public String virtualId; // The virtual id of the element.

	public HtmlElementIdData()
	{
		// Defaults of zero and empty string mean no field is null before fromJsonObject runs.
		this.tabId = 0;
		this.frameId = 0;
		this.elementId = "";
		this.virtualId = "";
	}

	@Override
	public JsonObject toJsonObject()
	{
		// Starting from an empty object means the output holds only the four keys below and
		// nothing written by the parent.
		JsonObjectBuilder builder = Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT);

		builder.add("tabId", JsonSerializerUtility.createFrom(this.tabId, false));
		builder.add("frameId", JsonSerializerUtility.createFrom(this.frameId, false));
		builder.add("elementId", JsonSerializerUtility.createFrom(this.elementId, false));
		builder.add("virtualId", JsonSerializerUtility.createFrom(this.virtualId, false));
		
		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		// A missing key makes jsonObject.get return null, which is handed straight to the
		// converter. The parent's reader is not called here.
		this.tabId = JsonDeserializerUtility.createDoubleFrom(jsonObject.get("tabId"));
		this.frameId = JsonDeserializerUtility.createDoubleFrom(jsonObject.get("frameId"));
		this.elementId = JsonDeserializerUtility.createStringFrom(jsonObject.get("elementId"));
		this.virtualId = JsonDeserializerUtility.createStringFrom(jsonObject.get("virtualId"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof HtmlElementIdData))
			return false;

		HtmlElementIdData rhs = (HtmlElementIdData)o;

		if (!DeepEqualsUtility.deepEquals(this.tabId, rhs.tabId))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.frameId, rhs.frameId))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.elementId, rhs.elementId))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.virtualId, rhs.virtualId))
			return false;

		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		// Fields are folded in one by one, starting from the parent's hash, in the same order
		// equals checks them.
		hash = DeepHashCodeUtility.mix(super.hashCode(), this.tabId);
		hash = DeepHashCodeUtility.mix(hash, this.frameId);
		hash = DeepHashCodeUtility.mix(hash, this.elementId);
		hash = DeepHashCodeUtility.mix(hash, this.virtualId);

		return hash;
	}
}
