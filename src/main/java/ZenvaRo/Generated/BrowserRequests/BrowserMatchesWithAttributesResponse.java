/*
 * Response that carries a match flag and a score-statistics object on top of the fields of
 * RequestRetCodeResponse. Each of the four methods runs the parent's version and then adds or
 * checks isMatch and matchingScore.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.AttributeDefines.DoubleSummaryStatisticsData;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class BrowserMatchesWithAttributesResponse extends RequestRetCodeResponse {

    public boolean isMatch = false;
    /**
     * Starts as a fresh non-null object, so a new response has a score object to write.
     */
    public DoubleSummaryStatisticsData matchingScore = new DoubleSummaryStatisticsData();

    @Override
    public JsonObject toJsonObject() {
        // Builds on the parent's JSON, so its keys appear alongside the two added here.
        JsonObjectBuilder objBuilder = Json.createObjectBuilder(super.toJsonObject());

        objBuilder.add("isMatch", JsonSerializerUtility.createFrom(isMatch, false));
        objBuilder.add("matchingScore", JsonSerializerUtility.createFrom(matchingScore, false));

        return objBuilder.build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {
        super.fromJsonObject(jsonObject);

        isMatch = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("isMatch"));
        // Replaced by a new DoubleSummaryStatisticsData built from the "matchingScore" JSON, and
        // the default instance is discarded.
        matchingScore = (DoubleSummaryStatisticsData) JsonDeserializerUtility.createDeserializableObjectFrom(jsonObject.get("matchingScore"), DoubleSummaryStatisticsData.class);
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof BrowserMatchesWithAttributesResponse))
            return false;

        BrowserMatchesWithAttributesResponse other = (BrowserMatchesWithAttributesResponse) obj;

        if (!(DeepEqualsUtility.deepEquals(this.isMatch, other.isMatch)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.matchingScore, other.matchingScore)))
            return false;

        // Parent fields are compared last, after the match flag and the score.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();

        hash = DeepHashCodeUtility.mix(hash, isMatch);
        hash = DeepHashCodeUtility.mix(hash, matchingScore);

        return hash;
    }
}
