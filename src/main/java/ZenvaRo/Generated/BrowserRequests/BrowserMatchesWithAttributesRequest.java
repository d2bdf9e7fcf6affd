/*
 * Request that adds a map of selector attributes, an optional title and an optional url to the
 * generic request. The constructor tags it with the BrowserMatchesWithAttributes message id. Each
 * method handles the parent's fields through BaseRequest first and then these three.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import java.util.Hashtable;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class BrowserMatchesWithAttributesRequest extends BaseRequest {


    /**
     * Raw Hashtable with no declared key or value types.
     */
    public Hashtable attrMap;
    public String optTitle;
    public String optUrl;

    public BrowserMatchesWithAttributesRequest() {
        super();
        // id is inherited; setting it here, after super(), replaces any value the parent
        // constructor set, so this message type is the one serialized.
        this.id = ENativeMessage.BrowserMatchesWithAttributes;
        attrMap = new Hashtable();
        // Title and url start as null and are the only fields here passed to createFrom with the
        // true flag.
        optTitle = null;
        optUrl = null;
    }

    @Override
    public JsonObject toJsonObject() {
        // The parent JSON, including the base request keys, is copied first and the three keys
        // below are added to it.
        JsonObjectBuilder objBuilder = Json.createObjectBuilder(super.toJsonObject());

        objBuilder.add("attrMap", JsonSerializerUtility.createFrom(attrMap, false));

        objBuilder.add("title", JsonSerializerUtility.createFrom(optTitle, true));
        objBuilder.add("url", JsonSerializerUtility.createFrom(optUrl, true));

        return objBuilder.build();
    }

    @Override
    public void fromJsonObject(JsonObject jsonObject) {
        super.fromJsonObject(jsonObject);

        // Map values are deserialized as SelectorAttrValue.
        attrMap = JsonDeserializerUtility.createHashtableFrom(
            jsonObject.get("attrMap"),
            SelectorAttrValue.class);
        // Field optTitle maps to key "title" and optUrl to "url", matching toJsonObject.
        optTitle = (String) JsonDeserializerUtility.createOptionalFieldFrom(jsonObject.get("title"), String.class);
        optUrl = (String) JsonDeserializerUtility.createOptionalFieldFrom(jsonObject.get("url"), String.class);
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof BrowserMatchesWithAttributesRequest))
            return false;

        BrowserMatchesWithAttributesRequest other = (BrowserMatchesWithAttributesRequest) obj;

        if (!(DeepEqualsUtility.deepEquals(this.attrMap, other.attrMap)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.optTitle, other.optTitle)))
            return false;
        if (!(DeepEqualsUtility.deepEquals(this.optUrl, other.optUrl)))
            return false;

        // Parent fields, including the BaseRequest ones, are checked only after the three fields
        // here match.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();

        hash = DeepHashCodeUtility.mix(hash, attrMap);
        hash = DeepHashCodeUtility.mix(hash, optTitle);
        hash = DeepHashCodeUtility.mix(hash, optUrl);

        return hash;
    }
}
