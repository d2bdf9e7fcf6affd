/*
 * Holds the header of a request forwarded between browser frames as nine public fields, and
 * converts it to and from a javax.json object. toJsonObject writes each field under a fixed key
 * and fromJsonObject reads the same keys back, so an object survives a round trip only while both
 * methods keep the key list in step. equals compares the fields in declaration order and then
 * defers to the base class. hashCode starts from the base hash and mixes the same fields in the
 * same order, so equal objects hash alike.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class CrossFrameForwardHeader extends JsonSerdeBase
{
    /**
     * The defaults make an object from the no-argument constructor usable at once: strings are
     * empty rather than null, numbers are zero, the message is GetVersion and the flags are None.
     */
    public int requestIdx = 0;
    public String codeVersion = "";
    public String functionCall = "";
    /**
     * tabId and frameId are doubles, so they go through the double helpers and travel as JSON
     * numbers, unlike the int requestIdx and the long timeout.
     */
    public double tabId = 0.0;
    public double frameId = 0.0;
    public String customId = "";
    public ENativeMessage id = ENativeMessage.GetVersion;
    public MetadataFlags metadataFlags = MetadataFlags.None;
    public long timeout = 0L;

    public CrossFrameForwardHeader ()
    {
    }

    public JsonObject toJsonObject ()
    {
        // Two keys differ from the field names: id is written as messageId and timeout as
        // requestTimeout. Renaming a key here needs the same change in fromJsonObject, or that
        // value is lost on the way back.
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
            .add("requestIdx", JsonSerializerUtility.createFrom(this.requestIdx, false))
            .add("codeVersion", JsonSerializerUtility.createFrom(this.codeVersion, false))
            .add("functionCall", JsonSerializerUtility.createFrom(this.functionCall, false))
            .add("tabId", JsonSerializerUtility.createFrom(this.tabId, false))
            .add("frameId", JsonSerializerUtility.createFrom(this.frameId, false))
            .add("customId", JsonSerializerUtility.createFrom(this.customId, false))
            .add("messageId", JsonSerializerUtility.createFrom(this.id, false))
            .add("metadataFlags", JsonSerializerUtility.createFrom(this.metadataFlags, false))
            .add("requestTimeout", JsonSerializerUtility.createFrom(this.timeout, false))
        .build();
    }

    public void fromJsonObject (JsonObject json)
    {
        this.requestIdx = JsonDeserializerUtility.createIntFrom(json.get("requestIdx"));
        this.codeVersion = JsonDeserializerUtility.createStringFrom(json.get("codeVersion"));
        this.functionCall = JsonDeserializerUtility.createStringFrom(json.get("functionCall"));
        this.tabId = JsonDeserializerUtility.createDoubleFrom(json.get("tabId"));
        this.frameId = JsonDeserializerUtility.createDoubleFrom(json.get("frameId"));
        this.customId = JsonDeserializerUtility.createStringFrom(json.get("customId"));
        // The enum reader is handed the target class so it knows which enumeration to build from
        // the messageId value, and its result is cast to the field type.
        this.id = (ENativeMessage)JsonDeserializerUtility.createEnumFrom(json.get("messageId"), ENativeMessage.class);
        this.metadataFlags = (MetadataFlags)JsonDeserializerUtility.createEnumFrom(json.get("metadataFlags"), MetadataFlags.class);
        this.timeout = JsonDeserializerUtility.createLongFrom(json.get("requestTimeout"));
    }

    public boolean equals (Object otherObj)
    {
        // A null argument fails here, because instanceof is false for null; after this check the
        // method returns at the first field that differs.
        if (!(otherObj instanceof CrossFrameForwardHeader))
        {
            return false;
        }

        final CrossFrameForwardHeader other = (CrossFrameForwardHeader)otherObj;

        if (!DeepEqualsUtility.deepEquals(this.requestIdx, other.requestIdx))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.codeVersion, other.codeVersion))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.functionCall, other.functionCall))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.tabId, other.tabId))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.frameId, other.frameId))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.customId, other.customId))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.id, other.id))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.metadataFlags, other.metadataFlags))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.timeout, other.timeout))
        {
            return false;
        }

        return super.equals(other);
    }

    public int hashCode ()
    {
        // Mixes exactly the fields that equals compares. A field mixed here but left out of equals
        // would let two equal objects hash differently.
        int hashCode = super.hashCode();
        hashCode = DeepHashCodeUtility.mix(hashCode, this.requestIdx);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.codeVersion);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.functionCall);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.tabId);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.frameId);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.customId);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.id);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.metadataFlags);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.timeout);
        return hashCode;
    }
}
