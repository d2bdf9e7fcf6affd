/*
 * Message made of a header and a CrossFrameForwardData payload, nested as two JSON sub-objects
 * under the keys "header" and "data". The constructor fills both parts, and equals and hashCode
 * check the header, then the data, before deferring to JsonSerdeBase.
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

public class CrossFrameForward extends JsonSerdeBase {


    public CrossFrameForwardHeader header;
    public CrossFrameForwardData data;

    /**
     * Both parts start as new instances, so toJsonObject on a fresh message has a header and data
     * to write.
     */
    public CrossFrameForward() {
        header = new CrossFrameForwardHeader();
        data = new CrossFrameForwardData();
    }

    @Override
    public JsonObject toJsonObject() {
        // Uses an empty object as the base, so the output holds only the two keys.
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
                .add("header", JsonSerializerUtility.createFrom(header, false))
                .add("data", JsonSerializerUtility.createFrom(data, false))
                .build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {

        // Each part is rebuilt as a new instance of its class. The constructor's defaults are
        // replaced.
        header = (CrossFrameForwardHeader) JsonDeserializerUtility.createDeserializableObjectFrom(jsonObject.get("header"), CrossFrameForwardHeader.class);
        data = (CrossFrameForwardData) JsonDeserializerUtility.createDeserializableObjectFrom(jsonObject.get("data"), CrossFrameForwardData.class);

    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof CrossFrameForward))
            return false;

        CrossFrameForward other = (CrossFrameForward) obj;

        if (!(DeepEqualsUtility.deepEquals(this.header, other.header)))
            return false;

        if (!(DeepEqualsUtility.deepEquals(this.data, other.data)))
            return false;

        // Reached only when header and data both match.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();

        hash = DeepHashCodeUtility.mix(hash, header);
        hash = DeepHashCodeUtility.mix(hash, data);

        return hash;
    }
}
