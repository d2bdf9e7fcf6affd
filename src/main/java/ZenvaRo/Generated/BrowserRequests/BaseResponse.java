/*
 * Serializes, deserializes, compares and hashes a response base whose one field is an optional
 * array of log strings, kept under the JSON key "sapSdkLogs".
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

public class BaseResponse extends JsonSerdeBase {

    /**
     * Null by default, and passed to createFrom with the same true flag the optional fields in the
     * other classes use.
     */
    public String[] optSapSdkLogs = null;

    @Override
    public JsonObject toJsonObject() {
        // Built from an empty object rather than from the parent's JSON, so JsonSerdeBase adds no
        // keys here.
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
                .add("sapSdkLogs", JsonSerializerUtility.createFrom(optSapSdkLogs, true))
                .build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {


        // Only the array is read; no parent state is filled from the JSON.
        optSapSdkLogs = (String[]) JsonDeserializerUtility.createOptionalFieldFrom(jsonObject.get("sapSdkLogs"), String[].class);

    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof BaseResponse))
            return false;

        BaseResponse other = (BaseResponse) obj;

        if (!(DeepEqualsUtility.deepEquals(this.optSapSdkLogs, other.optSapSdkLogs)))
            return false;

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();

        hash = DeepHashCodeUtility.mix(hash, optSapSdkLogs);

        return hash;
    }
}
