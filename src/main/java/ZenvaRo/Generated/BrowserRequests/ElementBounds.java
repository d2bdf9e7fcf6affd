/*
 * Stores a rectangle as four int edges and converts it to and from a javax.json object whose keys
 * equal the field names. equals checks the edges one by one in declaration order before asking the
 * base class. hashCode mixes the edges in the same order on top of the base hash.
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

public class ElementBounds extends JsonSerdeBase
{
    /**
     * All edges start at 0, so a fresh instance is a zero-size rectangle and serializes as four
     * zero values.
     */
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;

    public ElementBounds ()
    {
    }

    public JsonObject toJsonObject ()
    {
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
            .add("left", JsonSerializerUtility.createFrom(this.left, false))
            .add("top", JsonSerializerUtility.createFrom(this.top, false))
            .add("right", JsonSerializerUtility.createFrom(this.right, false))
            .add("bottom", JsonSerializerUtility.createFrom(this.bottom, false))
        .build();
    }

    /**
     * Each edge is read from its own key on its own. Nothing checks that left is at most right or
     * that top is at most bottom, so callers cannot rely on that order.
     */
    public void fromJsonObject (JsonObject json)
    {
        this.left = JsonDeserializerUtility.createIntFrom(json.get("left"));
        this.top = JsonDeserializerUtility.createIntFrom(json.get("top"));
        this.right = JsonDeserializerUtility.createIntFrom(json.get("right"));
        this.bottom = JsonDeserializerUtility.createIntFrom(json.get("bottom"));
    }

    public boolean equals (Object otherObj)
    {
        // Two bounds are equal only when all four edges match and the base class agrees;
        // comparison stops at the first edge that differs.
        if (!(otherObj instanceof ElementBounds))
        {
            return false;
        }

        final ElementBounds other = (ElementBounds)otherObj;

        if (!DeepEqualsUtility.deepEquals(this.left, other.left))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.top, other.top))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.right, other.right))
        {
            return false;
        }

        if (!DeepEqualsUtility.deepEquals(this.bottom, other.bottom))
        {
            return false;
        }

        return super.equals(other);
    }

    public int hashCode ()
    {
        int hashCode = super.hashCode();
        hashCode = DeepHashCodeUtility.mix(hashCode, this.left);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.top);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.right);
        hashCode = DeepHashCodeUtility.mix(hashCode, this.bottom);
        return hashCode;
    }
}
