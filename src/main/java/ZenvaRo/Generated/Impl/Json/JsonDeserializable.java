/*
 * Contract for objects that load their state from a parsed JSON object.
 */
package ZenvaRo.Generated.Impl.Json;

import javax.json.JsonObject;

public interface JsonDeserializable
{
    void fromJsonObject(JsonObject jsonObject);
}
