/*
 * Builds the GetHtmlRectangle request, adding two boolean switches to the window-position data
 * handled by RequestWithBrowserWindowPosition. The constructor sets the message id, requests
 * position metadata and clears both switches; toJsonObject writes them after the parent's JSON,
 * and fromJsonObject reads them after the parent's fields. equals and hashCode check
 * getRectangleForDebugger and then computeClientToScreenOffsets before deferring to the parent.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class GetRectangleRequest extends RequestWithBrowserWindowPosition {

	public boolean getRectangleForDebugger;
	public boolean computeClientToScreenOffsets;

	public GetRectangleRequest()
	{
		id = ENativeMessage.GetHtmlRectangle;
		// Sets the same NeedsPositionData flag as GetAttributeRequest; running after the parent
		// constructor, it replaces any value that constructor assigned.
		metadataFlags = MetadataFlags.NeedsPositionData;
		getRectangleForDebugger = false;
		// Both switches start false, and toJsonObject writes them even when unchanged, so the JSON
		// always carries both keys.
		computeClientToScreenOffsets = false;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("getRectangleForDebugger", JsonSerializerUtility.createFrom(getRectangleForDebugger, false));
		builder.add("computeClientToScreenOffsets", JsonSerializerUtility.createFrom(computeClientToScreenOffsets, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		getRectangleForDebugger = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("getRectangleForDebugger"));
		computeClientToScreenOffsets = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("computeClientToScreenOffsets"));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GetRectangleRequest)) {
			return false;
		}
		GetRectangleRequest other = (GetRectangleRequest) obj;

		if (!DeepEqualsUtility.deepEquals(getRectangleForDebugger, other.getRectangleForDebugger)) {
			return false;
		}

		if (!DeepEqualsUtility.deepEquals(computeClientToScreenOffsets, other.computeClientToScreenOffsets)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, getRectangleForDebugger);
		hashCode = DeepHashCodeUtility.mix(hashCode, computeClientToScreenOffsets);

		return hashCode;
	}
}
