/*
 * Turns a generic browser request into a JSON object and back, and compares and hashes it by
 * value. Each method lets RequestMetadata handle its part first and then handles the six fields
 * declared here, in the same order in all four methods. toJsonObject starts from the parent's JSON
 * and adds keys to it; fromJsonObject lets the parent read its part and then reads these keys from
 * the same object. equals and hashCode cover the same six fields, so a field added to one of the
 * four methods must be added to all of them.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class BaseRequest extends RequestMetadata {


    public String codeVersion = "25.10.178.58789";
    public String functionCall = "GenericRequest";
    public double tabId = 0; //In JavaScript, all numbers are double (64-bit/8-bytes), so we use double as well.
    public double frameId = 0; //In JavaScript, all numbers are double (64-bit/8-bytes), so we use double as well.
    public String customId = "";
    /**
     * Serialized under the key "requestId", not "optRequestId". It is the only field here passed
     * to createFrom with the true flag, and it is read back through createOptionalFieldFrom.
     */
    public Integer optRequestId = 0;

    @Override
    public JsonObject toJsonObject() {
        // Json.createObjectBuilder copies the parent's entries, so the keys below are added on top
        // of them; a key with the same name as a parent key would replace the parent's value.
        return Json.createObjectBuilder(super.toJsonObject())
                .add("codeVersion", JsonSerializerUtility.createFrom(codeVersion, false))
                .add("functionCall", JsonSerializerUtility.createFrom(functionCall, false))
                .add("tabId", JsonSerializerUtility.createFrom(tabId, false))
                .add("frameId", JsonSerializerUtility.createFrom(frameId, false))
                .add("customId", JsonSerializerUtility.createFrom(customId, false))
                .add("requestId", JsonSerializerUtility.createFrom(optRequestId, true))
                .build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {

        super.fromJsonObject(jsonObject);

        codeVersion = JsonDeserializerUtility.createStringFrom(jsonObject.get("codeVersion"));
        functionCall = JsonDeserializerUtility.createStringFrom(jsonObject.get("functionCall"));
        tabId = JsonDeserializerUtility.createDoubleFrom(jsonObject.get("tabId"));
        frameId = JsonDeserializerUtility.createDoubleFrom(jsonObject.get("frameId"));
        customId = JsonDeserializerUtility.createStringFrom(jsonObject.get("customId"));
        // Read with int.class and then cast to Integer to fit the boxed field.
        optRequestId = (Integer) JsonDeserializerUtility.createOptionalFieldFrom(jsonObject.get("requestId"), int.class);
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof BaseRequest))
            return false;

        BaseRequest other = (BaseRequest) obj;

        if (!(DeepEqualsUtility.deepEquals(this.codeVersion, other.codeVersion)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.functionCall, other.functionCall)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.tabId, other.tabId)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.frameId, other.frameId)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.customId, other.customId)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.optRequestId, other.optRequestId)))
            return false;

        // Parent state is compared only after all six fields here match.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();

        hash = DeepHashCodeUtility.mix(hash, codeVersion);
        hash = DeepHashCodeUtility.mix(hash, functionCall);
        hash = DeepHashCodeUtility.mix(hash, tabId);
        hash = DeepHashCodeUtility.mix(hash, frameId);
        hash = DeepHashCodeUtility.mix(hash, customId);
        hash = DeepHashCodeUtility.mix(hash, optRequestId);

        return hash;
    }


}
