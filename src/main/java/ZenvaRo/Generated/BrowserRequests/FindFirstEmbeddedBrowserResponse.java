/*
 * Returns the identity of one embedded browser found by a search: a string id and an integer
 * browserWnd, added to the return code carried by RequestRetCodeResponse. Each field is written to
 * and read from its own JSON key after the parent's part, and equals and hashCode cover both
 * fields before consulting the parent.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class FindFirstEmbeddedBrowserResponse extends RequestRetCodeResponse {

	/**
	 * Defaults are the empty string and 0, so a response built without reading JSON has no null
	 * id.
	 */
	public String browserId = "";
	public int browserWnd = 0;

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("browserId", JsonSerializerUtility.createFrom(browserId, false));
		builder.add("browserWnd", JsonSerializerUtility.createFrom(browserWnd, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		// The parent is read first, so its return code is already set even if reading a later
		// field throws.
		super.fromJsonObject(jsonObject);
		browserId = JsonDeserializerUtility.createStringFrom(jsonObject.get("browserId"));
		browserWnd = JsonDeserializerUtility.createIntFrom(jsonObject.get("browserWnd"));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FindFirstEmbeddedBrowserResponse)) {
			return false;
		}
		FindFirstEmbeddedBrowserResponse other = (FindFirstEmbeddedBrowserResponse) obj;

		if (!DeepEqualsUtility.deepEquals(browserId, other.browserId)) {
			return false;
		}

		if (!DeepEqualsUtility.deepEquals(browserWnd, other.browserWnd)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, browserId);
		hashCode = DeepHashCodeUtility.mix(hashCode, browserWnd);

		return hashCode;
	}
}
