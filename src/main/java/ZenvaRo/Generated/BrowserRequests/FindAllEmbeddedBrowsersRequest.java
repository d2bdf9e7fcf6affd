/*
 * Builds the request for every embedded browser matching a set of selector attributes, along with
 * a maxElements count. The constructor sets the message id, toJsonObject appends maxElements and
 * attrMap to whatever the base request serializes, and fromJsonObject restores the base fields
 * first and then these two. equals and hashCode check the same two fields in the same order before
 * deferring to BaseRequest.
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

public class FindAllEmbeddedBrowsersRequest extends BaseRequest {

	public int maxElements;
	/**
	 * Raw Hashtable whose values fromJsonObject rebuilds as SelectorAttrValue instances.
	 */
	public Hashtable attrMap;

	public FindAllEmbeddedBrowsersRequest()
	{
		id = ENativeMessage.FindAllEmbeddedBrowsers;
		// A fresh request starts with maxElements 0 and an empty map, and toJsonObject writes both
		// keys even if neither is changed.
		maxElements = 0;
		attrMap = new Hashtable();
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("maxElements", JsonSerializerUtility.createFrom(maxElements, false));
		builder.add("attrMap", JsonSerializerUtility.createFrom(attrMap, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		maxElements = JsonDeserializerUtility.createIntFrom(jsonObject.get("maxElements"));
		attrMap = JsonDeserializerUtility.createHashtableFrom(jsonObject.get("attrMap"), SelectorAttrValue.class);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FindAllEmbeddedBrowsersRequest)) {
			return false;
		}
		FindAllEmbeddedBrowsersRequest other = (FindAllEmbeddedBrowsersRequest) obj;

		if (!DeepEqualsUtility.deepEquals(maxElements, other.maxElements)) {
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
		hashCode = DeepHashCodeUtility.mix(hashCode, maxElements);
		hashCode = DeepHashCodeUtility.mix(hashCode, attrMap);

		return hashCode;
	}
}
