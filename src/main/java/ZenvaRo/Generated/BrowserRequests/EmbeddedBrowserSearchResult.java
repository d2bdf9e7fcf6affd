/*
 * Describes one embedded browser found by a search: a window number, an id string, score
 * statistics and the on-screen bounds. Serialization nests the two object fields as JSON objects
 * and reads them back into objects built by the deserializer. equals and hashCode cover all four
 * fields together with the base class.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.AttributeDefines.DoubleSummaryStatisticsData;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class EmbeddedBrowserSearchResult extends JsonSerdeBase
{
    public int browserWnd = 0;
    public String browserId = "";
    /**
     * Both nested fields start as new objects rather than null, so a default instance serializes
     * fully and position.left can be read without a null check.
     */
    public DoubleSummaryStatisticsData matchScore = new DoubleSummaryStatisticsData();
    public ElementBounds position = new ElementBounds();

    public EmbeddedBrowserSearchResult ()
    {
    }

    public JsonObject toJsonObject ()
    {
        // matchScore is written under the key matchingScore, and fromJsonObject reads that same
        // key, so the two must change together.
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
            .add("browserWnd", JsonSerializerUtility.createFrom(this.browserWnd, false))
            .add("browserId", JsonSerializerUtility.createFrom(this.browserId, false))
            .add("matchingScore", JsonSerializerUtility.createFrom(this.matchScore, false))
            .add("position", JsonSerializerUtility.createFrom(this.position, false))
        .build();
    }

    public void fromJsonObject (JsonObject json)
    {
        this.browserWnd = JsonDeserializerUtility.createIntFrom(json.get("browserWnd"));
        this.browserId = JsonDeserializerUtility.createStringFrom(json.get("browserId"));
        // The deserializer gets only the JSON value and the class, and its result replaces the
        // nested object instead of filling it. A reference to the old matchScore or position taken
        // before this call keeps the old values.
        this.matchScore = (DoubleSummaryStatisticsData)JsonDeserializerUtility.createDeserializableObjectFrom(json.get("matchingScore"), DoubleSummaryStatisticsData.class);
        this.position = (ElementBounds)JsonDeserializerUtility.createDeserializableObjectFrom(json.get("position"), ElementBounds.class);
    }

    public boolean equals (Object otherObj)
    {
        if (!(otherObj instanceof EmbeddedBrowserSearchResult))
        {
            return false;
        }

        final EmbeddedBrowserSearchResult other = (EmbeddedBrowserSearchResult)otherObj;

        if (!DeepEqualsUtility.deepEquals(this.browserWnd, other.browserWnd))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.browserId, other.browserId))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.matchScore, other.matchScore))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.position, other.position))
        {
            return false;
        }

        return super.equals(other);
    }

    public int hashCode ()
    {
        int hashCode = super.hashCode();
        hashCode = DeepHashCodeUtility.mix(hashCode, this.browserWnd);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.browserId);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.matchScore);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.position);
        return hashCode;
    }
}
