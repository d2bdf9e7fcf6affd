/*
 * Extends the frame-index response with the two extra values the executor script returns,
 * alreadyInjected and requestFunctionResult, under the same keys the script uses. Serialization
 * and parsing handle the parent's part first and then these two fields. equals and hashCode add
 * both fields to the parent's comparison and hash.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;

public class EmbeddedFrameExecutorScriptResponse extends EmbeddedFrameGetIdxInParentResponse
{
    /**
     * false and an empty string match the values the script sends back when the driver global is
     * absent.
     */
    public boolean alreadyInjected = false;
    public String requestFunctionResult = "";

    public EmbeddedFrameExecutorScriptResponse ()
    {
    }

    public JsonObject toJsonObject ()
    {
        // Starting from the parent's object keeps the inherited keys in the output next to the two
        // added here.
        return Json.createObjectBuilder(super.toJsonObject())
            .add("alreadyInjected", JsonSerializerUtility.createFrom(this.alreadyInjected, false))
            .add("requestFunctionResult", JsonSerializerUtility.createFrom(this.requestFunctionResult, false))
        .build();
    }

    public void fromJsonObject (JsonObject json)
    {
        // The parent reads its keys from the same object first, so this method expects one flat
        // JSON object that holds both sets of keys.
        super.fromJsonObject(json);
        this.alreadyInjected = JsonDeserializerUtility.createBooleanFrom(json.get("alreadyInjected"));
        this.requestFunctionResult = JsonDeserializerUtility.createStringFrom(json.get("requestFunctionResult"));
    }

    public boolean equals (Object otherObj)
    {
        if (!(otherObj instanceof EmbeddedFrameExecutorScriptResponse))
        {
            return false;
        }

        final EmbeddedFrameExecutorScriptResponse other = (EmbeddedFrameExecutorScriptResponse)otherObj;

        if (!DeepEqualsUtility.deepEquals(this.alreadyInjected, other.alreadyInjected))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.requestFunctionResult, other.requestFunctionResult))
        {
            return false;
        }

        return super.equals(other);
    }

    public int hashCode ()
    {
        int hashCode = super.hashCode();
        hashCode = DeepHashCodeUtility.mix(hashCode, this.alreadyInjected);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.requestFunctionResult);
        return hashCode;
    }
}
