/*
 * Builds the request that reads one HTML attribute by name, on top of the window-position data
 * handled by RequestWithBrowserWindowPosition. The constructor sets the GetHtmlAttribute message
 * id, asks for position metadata and creates default flags. toJsonObject appends the name and the
 * flags, as a nested object, to the parent's JSON, and fromJsonObject reads the parent part first,
 * then the name, then rebuilds the flags. equals and hashCode compare name and flags before the
 * parent.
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

public class GetAttributeRequest extends RequestWithBrowserWindowPosition {

	public String attrName;
	public GetAttributeFlags getAttributeFlags;

	public GetAttributeRequest()
	{
		id = ENativeMessage.GetHtmlAttribute;
		// Sets the same NeedsPositionData flag as GetRectangleRequest; running after the parent
		// constructor, it replaces any value that constructor assigned.
		metadataFlags = MetadataFlags.NeedsPositionData;
		attrName = "";
		// Created here so toJsonObject has a nested flags object to write even for a freshly built
		// request.
		getAttributeFlags = new GetAttributeFlags();
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("attrName", JsonSerializerUtility.createFrom(attrName, false));
		builder.add("getAttributeFlags", JsonSerializerUtility.createFrom(getAttributeFlags, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		attrName = JsonDeserializerUtility.createStringFrom(jsonObject.get("attrName"));
		// The cast throws ClassCastException if the helper returns another type.
		getAttributeFlags = (GetAttributeFlags) JsonDeserializerUtility.createDeserializableObjectFrom(jsonObject.get("getAttributeFlags"), GetAttributeFlags.class);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GetAttributeRequest)) {
			return false;
		}
		GetAttributeRequest other = (GetAttributeRequest) obj;

		if (!DeepEqualsUtility.deepEquals(attrName, other.attrName)) {
			return false;
		}

		if (!DeepEqualsUtility.deepEquals(getAttributeFlags, other.getAttributeFlags)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, attrName);
		hashCode = DeepHashCodeUtility.mix(hashCode, getAttributeFlags);

		return hashCode;
	}
}
