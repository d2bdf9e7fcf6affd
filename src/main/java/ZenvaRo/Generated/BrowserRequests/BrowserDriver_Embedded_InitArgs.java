/*
 * Holds seven settings, made of strings, booleans and one frame id, and writes them to or reads
 * them from a flat JSON object with one key per field, each key spelled like its field.
 * toJsonObject and fromJsonObject handle the fields in the same order and read no parent state.
 * equals and hashCode compare and mix those same seven fields before deferring to JsonSerdeBase.
 * Every field has a non-null default and is passed to createFrom with the false flag.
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

public class BrowserDriver_Embedded_InitArgs extends JsonSerdeBase {

    public String webAppHookType = "";




    public boolean isSingleFrameMode = false;





    public boolean isTracingEnabled = false;





    public boolean enableLoggingForFileOutput = false;





    public String useHtmlNativeProxyOptions = "";

    /**
     * A double, like tabId and frameId in BaseRequest, so a frame id arrives as a JSON number read
     * through createDoubleFrom; an id of 3 is held as 3.0.
     */
    public double currentFrameId = 0;







    public String pageWorldCode = "";





    @Override
    public JsonObject toJsonObject() {
        // Starts from an empty object, not from super.toJsonObject(), so the result carries only
        // these seven keys.
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
                .add("webAppHookType", JsonSerializerUtility.createFrom(webAppHookType, false))
                .add("isSingleFrameMode", JsonSerializerUtility.createFrom(isSingleFrameMode, false))
                .add("isTracingEnabled", JsonSerializerUtility.createFrom(isTracingEnabled, false))
                .add("enableLoggingForFileOutput", JsonSerializerUtility.createFrom(enableLoggingForFileOutput, false))
                .add("useHtmlNativeProxyOptions", JsonSerializerUtility.createFrom(useHtmlNativeProxyOptions, false))
                .add("currentFrameId", JsonSerializerUtility.createFrom(currentFrameId, false))
                .add("pageWorldCode", JsonSerializerUtility.createFrom(pageWorldCode, false))
                .build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {


        // Each key is read with the creator that matches its field's type, and the result
        // overwrites the previous value, including the default.
        webAppHookType = JsonDeserializerUtility.createStringFrom(jsonObject.get("webAppHookType"));


        isSingleFrameMode = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("isSingleFrameMode"));


        isTracingEnabled = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("isTracingEnabled"));


        enableLoggingForFileOutput = JsonDeserializerUtility.createBooleanFrom(jsonObject.get("enableLoggingForFileOutput"));


        useHtmlNativeProxyOptions = JsonDeserializerUtility.createStringFrom(jsonObject.get("useHtmlNativeProxyOptions"));


        currentFrameId = JsonDeserializerUtility.createDoubleFrom(jsonObject.get("currentFrameId"));


        pageWorldCode = JsonDeserializerUtility.createStringFrom(jsonObject.get("pageWorldCode"));


    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof BrowserDriver_Embedded_InitArgs))
            return false;

        BrowserDriver_Embedded_InitArgs other = (BrowserDriver_Embedded_InitArgs) obj;

        if (!(DeepEqualsUtility.deepEquals(this.webAppHookType, other.webAppHookType)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.isSingleFrameMode, other.isSingleFrameMode)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.isTracingEnabled, other.isTracingEnabled)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.enableLoggingForFileOutput, other.enableLoggingForFileOutput)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.useHtmlNativeProxyOptions, other.useHtmlNativeProxyOptions)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.currentFrameId, other.currentFrameId)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.pageWorldCode, other.pageWorldCode)))
            return false;

        // Reached only when all seven fields match.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order that equals compares them; keep both lists in step so
        // that equal instances hash alike.
        int hash = super.hashCode();

        hash = DeepHashCodeUtility.mix(hash, webAppHookType);
        hash = DeepHashCodeUtility.mix(hash, isSingleFrameMode);
        hash = DeepHashCodeUtility.mix(hash, isTracingEnabled);
        hash = DeepHashCodeUtility.mix(hash, enableLoggingForFileOutput);
        hash = DeepHashCodeUtility.mix(hash, useHtmlNativeProxyOptions);
        hash = DeepHashCodeUtility.mix(hash, currentFrameId);
        hash = DeepHashCodeUtility.mix(hash, pageWorldCode);

        return hash;
    }


}
