/*
 * Carries the input for a cross-frame forward: a direction, a free-form JSON payload, an optional
 * source frame, a request index and optional log lines. It converts these to and from a javax.json
 * object. Only the two opt-prefixed fields may be null; they alone go through the optional-field
 * reader and get true as the serializer flag. equals and hashCode cover the same five fields in
 * the same order and include the base class.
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

public class CrossFrameInputData extends JsonSerdeBase
{
    /**
     * customData starts as the JSON null value rather than Java null, so the field always holds a
     * JsonValue, even before fromJsonObject runs.
     */
    public CrossFrameForwardType forwardType = CrossFrameForwardType.ToParentFrame;
    public JsonValue customData = JsonValue.NULL;
    /**
     * Null here means the value is absent, and both opt fields start out that way.
     */
    public TargetFrameId optSourceFrameId = null;
    public int requestIdx = 0;
    public String[] optSapSdkLogs = null;

    public CrossFrameInputData ()
    {
    }

    public JsonObject toJsonObject ()
    {
        // The optional fields are written without their prefix: optSourceFrameId goes out as
        // sourceFrameId and optSapSdkLogs as sapSdkLogs. fromJsonObject reads the same keys.
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
            .add("forwardType", JsonSerializerUtility.createFrom(this.forwardType, false))
            .add("customData", JsonSerializerUtility.createFrom(this.customData, false))
            .add("sourceFrameId", JsonSerializerUtility.createFrom(this.optSourceFrameId, true))
            .add("requestIdx", JsonSerializerUtility.createFrom(this.requestIdx, false))
            .add("sapSdkLogs", JsonSerializerUtility.createFrom(this.optSapSdkLogs, true))
        .build();
    }

    public void fromJsonObject (JsonObject json)
    {
        this.forwardType = (CrossFrameForwardType)JsonDeserializerUtility.createEnumFrom(json.get("forwardType"), CrossFrameForwardType.class);
        // customData is kept as a raw JsonValue, so a payload of any JSON shape passes through
        // without being mapped to a Java type.
        this.customData = JsonDeserializerUtility.createJsonValueFrom(json.get("customData"));
        this.optSourceFrameId = (TargetFrameId)JsonDeserializerUtility.createOptionalFieldFrom(json.get("sourceFrameId"), TargetFrameId.class);
        this.requestIdx = JsonDeserializerUtility.createIntFrom(json.get("requestIdx"));
        // The String array class is passed as the target so the helper builds an array of strings,
        // and the cast then matches the field type.
        this.optSapSdkLogs = (String[])JsonDeserializerUtility.createOptionalFieldFrom(json.get("sapSdkLogs"), String[].class);
    }

    public boolean equals (Object otherObj)
    {
        if (!(otherObj instanceof CrossFrameInputData))
        {
            return false;
        }

        final CrossFrameInputData other = (CrossFrameInputData)otherObj;

        if (!DeepEqualsUtility.deepEquals(this.forwardType, other.forwardType))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.customData, other.customData))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.optSourceFrameId, other.optSourceFrameId))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.requestIdx, other.requestIdx))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.optSapSdkLogs, other.optSapSdkLogs))
        {
            return false;
        }

        return super.equals(other);
    }

    public int hashCode ()
    {
        int hashCode = super.hashCode();
        hashCode = DeepHashCodeUtility.mix(hashCode, this.forwardType);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.customData);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.optSourceFrameId);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.requestIdx);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.optSapSdkLogs);
        return hashCode;
    }
}
