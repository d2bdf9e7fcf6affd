/*
 * Payload of a cross-frame forward: where to send it, an optional target frame, two arbitrary JSON
 * values, a same-frame fallback flag and a delay. The constructor sets every field, and
 * toJsonObject, fromJsonObject, equals and hashCode each walk all six fields in the same order.
 * optTargetFrameId is written and read under the key "targetFrameId"; the other five fields use
 * their own names as keys.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class CrossFrameForwardData extends JsonSerdeBase {


    public CrossFrameForwardType forwardType;

    public TargetFrameId optTargetFrameId;

    /**
     * Kept as a raw JsonValue, so it can hold any JSON shape.
     */
    public JsonValue customData;

    public JsonValue errorResult;





    public boolean canFallbackToSameFrame;





    /**
     * An int, unlike the double frame ids in the other classes, and read back with createIntFrom.
     */
    public int delay;

    public CrossFrameForwardData() {
        // By default the forward goes to the parent frame with no explicit target.
        forwardType = CrossFrameForwardType.ToParentFrame;
        optTargetFrameId = null;
        // customData and errorResult default to JsonValue.NULL, which is a JSON null value, not a
        // Java null reference like the one optTargetFrameId holds.
        customData = JsonValue.NULL;
        errorResult = JsonValue.NULL;
        canFallbackToSameFrame = false;
        delay = 0;
    }

    @Override
    public JsonObject toJsonObject() {
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
                .add("forwardType", JsonSerializerUtility.createFrom(forwardType, false))
                .add("targetFrameId", JsonSerializerUtility.createFrom(optTargetFrameId, true))
                .add("customData", JsonSerializerUtility.createFrom(customData, false))
                .add("errorResult", JsonSerializerUtility.createFrom(errorResult, false))
                .add("canFallbackToSameFrame", JsonSerializerUtility.createFrom(canFallbackToSameFrame, false))
                .add("delay", JsonSerializerUtility.createFrom(delay, false))
                .build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {

        // The enum is read by class through createEnumFrom and cast back to CrossFrameForwardType.
        forwardType = (CrossFrameForwardType) JsonDeserializerUtility.createEnumFrom(jsonObject.get("forwardType"), CrossFrameForwardType.class);
        optTargetFrameId = (TargetFrameId) JsonDeserializerUtility.createOptionalFieldFrom(jsonObject.get("targetFrameId"), TargetFrameId.class);


        customData = JsonDeserializerUtility.createJsonValueFrom(jsonObject.get("customData"));


        errorResult = JsonDeserializerUtility.createJsonValueFrom(jsonObject.get("errorResult"));


        canFallbackToSameFrame = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("canFallbackToSameFrame"));


        delay = JsonDeserializerUtility.createIntFrom(jsonObject.get("delay"));

    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof CrossFrameForwardData))
            return false;

        CrossFrameForwardData other = (CrossFrameForwardData) obj;

        if (!(DeepEqualsUtility.deepEquals(this.forwardType, other.forwardType)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.optTargetFrameId, other.optTargetFrameId)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.customData, other.customData)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.errorResult, other.errorResult)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.canFallbackToSameFrame, other.canFallbackToSameFrame)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.delay, other.delay)))
            return false;

        // Parent state is compared only after all six fields match.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();

        // Mixed in the same order that equals compares the fields, so the two methods must change
        // together.
        hash = DeepHashCodeUtility.mix(hash, forwardType);
        hash = DeepHashCodeUtility.mix(hash, optTargetFrameId);
        hash = DeepHashCodeUtility.mix(hash, customData);
        hash = DeepHashCodeUtility.mix(hash, errorResult);
        hash = DeepHashCodeUtility.mix(hash, canFallbackToSameFrame);
        hash = DeepHashCodeUtility.mix(hash, delay);

        return hash;
    }
}
