/*
 * Base for types that both serialize and deserialize; toString prints their JSON text.
 */
package ZenvaRo.Generated.Impl.Json;

public abstract class JsonSerdeBase implements JsonSerializable, JsonDeserializable
{
	public String toJsonString()
	{
		return JsonSerdeUtility.serializeFromObject(this);
	}

	public String toString()
	{
		final String result = toJsonString();
		// serializeFromObject returns null when serialization fails, so "<null>" is printed
		// instead.
		return result != null ? result : "<null>";
	}

	public boolean equals(Object obj)
	{
		return obj instanceof JsonSerdeBase; // Only the type is compared, not the field values
	}

	public int hashCode()
	{
		// A constant hash agrees with equals, which treats all instances alike.
		return 0;
	}
}
