/*
 * Contract for objects that render themselves as a JSON object.
 */
package ZenvaRo.Generated.Impl.Json;

import javax.json.JsonObject;

public interface JsonSerializable
{
    JsonObject toJsonObject();
}
