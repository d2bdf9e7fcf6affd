/*
 * Describes the request for one embedded browser, carrying an index and a map of selector
 * attributes. The constructor sets the FindFirstEmbeddedBrowser message id; toJsonObject layers
 * "index" and "attrMap" over the base request's JSON, and fromJsonObject reads the base fields
 * before these two. equals and hashCode walk the same two fields in the same order, then defer to
 * BaseRequest.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import java.util.Hashtable;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class FindFirstEmbeddedBrowserRequest extends BaseRequest {

	public int index;
	/**
	 * Raw Hashtable; fromJsonObject replaces it with the table the helper returns, whose values
	 * are built as SelectorAttrValue.
	 */
	public Hashtable attrMap;

	public FindFirstEmbeddedBrowserRequest()
	{
		id = ENativeMessage.FindFirstEmbeddedBrowser;
		// Defaults are index 0 and an empty attribute map, both written by toJsonObject even if
		// never changed.
		index = 0;
		attrMap = new Hashtable();
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("index", JsonSerializerUtility.createFrom(index, false));
		builder.add("attrMap", JsonSerializerUtility.createFrom(attrMap, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		index = JsonDeserializerUtility.createIntFrom(jsonObject.get("index"));
		attrMap = JsonDeserializerUtility.createHashtableFrom(jsonObject.get("attrMap"), SelectorAttrValue.class);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FindFirstEmbeddedBrowserRequest)) {
			return false;
		}
		FindFirstEmbeddedBrowserRequest other = (FindFirstEmbeddedBrowserRequest) obj;

		if (!DeepEqualsUtility.deepEquals(index, other.index)) {
			return false;
		}

		if (!DeepEqualsUtility.deepEquals(attrMap, other.attrMap)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, index);
		hashCode = DeepHashCodeUtility.mix(hashCode, attrMap);

		return hashCode;
	}
}
