/*
 * Carries the list of embedded-browser matches on top of the return code handled by
 * RequestRetCodeResponse. Serialization adds a "results" array to the parent's JSON,
 * deserialization restores the parent part and then rebuilds each element as
 * EmbeddedBrowserSearchResult, and equality and hashing combine the array with the parent's
 * result.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class FindAllEmbeddedBrowsersResponse extends RequestRetCodeResponse {

	/**
	 * Starts as an empty array rather than null, so code that reads results before any
	 * fromJsonObject call sees length 0 instead of a null reference.
	 */
	public EmbeddedBrowserSearchResult[] results = new EmbeddedBrowserSearchResult[0];

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("results", JsonSerializerUtility.createFrom(results, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		// The cast throws ClassCastException if the helper returns another array type.
		results = (EmbeddedBrowserSearchResult[]) JsonDeserializerUtility.createNonPrimitiveArrayFrom(jsonObject.get("results"), EmbeddedBrowserSearchResult.class);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FindAllEmbeddedBrowsersResponse)) {
			return false;
		}
		FindAllEmbeddedBrowsersResponse other = (FindAllEmbeddedBrowsersResponse) obj;

		if (!DeepEqualsUtility.deepEquals(results, other.results)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, results);

		return hashCode;
	}
}
