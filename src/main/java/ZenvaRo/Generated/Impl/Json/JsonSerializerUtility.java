/*
 * Converts Java values to javax.json values, with one createFrom overload for each supported type
 * and an allowNull flag on each. The boxed, array and reference overloads return JsonValue.NULL
 * for a null input only when allowNull is true. The primitive overloads reject allowNull=true
 * outright. Elements of Object arrays and Hashtables are known only by their runtime type, so
 * createFromGenericObject chooses the overload reflectively, with allowNull false, and recurses
 * into nested structures.
 */
package ZenvaRo.Generated.Impl.Json;

import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.Generated.Impl.Enumeration;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

public class JsonSerializerUtility
{
    private static JsonValue createFromGenericObject(final Object o)
    {
        // Overload choice is left to ReflectionHelpers.callStaticMethod, based on the runtime
        // argument; Boolean.FALSE means nested values never become JsonValue.NULL by this route.
        final Object result = ReflectionHelpers.callStaticMethod(JsonSerializerUtility.class, "createFrom", new Object[] { o, Boolean.FALSE });
        // Any non-JsonValue result, including null, fails with IllegalArgumentException.
        if (!(result instanceof JsonValue))
        {
            throw new IllegalArgumentException("Class=" + (result != null ? result.getClass().getName() : "<null>") + " obtained from class=" + (o != null ? o.getClass().getName() : "<null>") + " is not a JsonValue. Make sure that the appropriate overload exists in JsonObjectFactory");
        }
        return (JsonValue)result;
    }

	public static JsonValue createFrom(final short value, boolean allowNull)
	{
		// A primitive can never be null, so allowNull=true is treated as a caller error.
		throwIfAllowNull(allowNull);
		return Json.createValue(value);
	}

	public static JsonValue createFrom(final Short value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}

		// With allowNull false, a null Short throws NullPointerException at unboxing; the short
		// widens to int because createValue has no short overload.
		return Json.createValue(value.shortValue());
	}

	public static JsonValue createFrom(final short[] values, boolean allowNull)
	{
		// allowNull applies only to the array reference; an empty array becomes [].
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			arrayBuilder.add(values[i]);
		}
		return arrayBuilder.build();
	}

	public static JsonValue createFrom(final int value, boolean allowNull)
	{
		throwIfAllowNull(allowNull);
		return Json.createValue(value);
	}

	public static JsonValue createFrom(final Integer value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}

		return Json.createValue(value.intValue());
	}

	public static JsonValue createFrom(final int[] values, boolean allowNull)
	{
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			arrayBuilder.add(values[i]);
		}
		return arrayBuilder.build();
	}

	public static JsonValue createFrom(final long value, boolean allowNull)
	{
		throwIfAllowNull(allowNull);
		return Json.createValue(value);
	}

	public static JsonValue createFrom(final Long value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}

		return Json.createValue(value.longValue());
	}

	public static JsonValue createFrom(final long[] values, boolean allowNull)
	{
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			arrayBuilder.add(values[i]);
		}
		return arrayBuilder.build();
	}

	/**
	 * Booleans map to the shared TRUE and FALSE constants rather than to a created value.
	 */
	public static JsonValue createFrom(final boolean value, boolean allowNull)
	{
		throwIfAllowNull(allowNull);
		return value ? JsonValue.TRUE : JsonValue.FALSE;
	}

	public static JsonValue createFrom(final Boolean value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}

		return value.booleanValue() ? JsonValue.TRUE : JsonValue.FALSE;
	}

	public static JsonValue createFrom(final boolean[] values, boolean allowNull)
	{
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			arrayBuilder.add(values[i]);
		}
		return arrayBuilder.build();
	}

	public static JsonValue createFrom(final float value, boolean allowNull)
	{
		throwIfAllowNull(allowNull);
		// The float widens to double before encoding, so 0.1f is written as 0.10000000149011612.
		return Json.createValue(value);
	}

	public static JsonValue createFrom(final Float value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}

		return Json.createValue(value.floatValue());
	}

	public static JsonValue createFrom(final float[] values, boolean allowNull)
	{
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			// The same float-to-double widening applies to each element.
			arrayBuilder.add(values[i]);
		}
		return arrayBuilder.build();
	}

	public static JsonValue createFrom(final double value, boolean allowNull)
	{
		throwIfAllowNull(allowNull);
		return Json.createValue(value);
	}

	public static JsonValue createFrom(final Double value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}

		return Json.createValue(value.doubleValue());
	}

	public static JsonValue createFrom(final double[] values, boolean allowNull)
	{
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			arrayBuilder.add(values[i]);
		}
		return arrayBuilder.build();
	}

	public static JsonValue createFrom(final String value, boolean allowNull)
	{
		if (allowNull && value == null)
		{
			return JsonValue.NULL;
		}
		
		return Json.createValue(value);
	}

	/**
	 * Each element goes through createFromGenericObject, so elements can be strings, nested
	 * arrays, Hashtables or serializable objects.
	 */
	public static JsonValue createFrom(final Object[] values, boolean allowNull)
	{
		if (allowNull && values == null)
		{
			return JsonValue.NULL;
		}

		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (int i = 0; i < values.length; i++)
		{
			arrayBuilder.add(createFromGenericObject(values[i]));
		}
		return arrayBuilder.build();
	}

	public static JsonValue createFrom(final Hashtable hashtable, boolean allowNull)
	{
		if (allowNull && hashtable == null)
		{
			return JsonValue.NULL;
		}

		final JsonObjectBuilder objectBuilder = Json.createObjectBuilder();
		// Hashtable order is not defined, so the order of the output members can vary between
		// runs.
		final Set entries = hashtable.entrySet();
		for (Object aEntry: entries)
		{
			final Map.Entry entry = (Map.Entry)aEntry;
	        // Keys are cast to String, and a key of any other type throws ClassCastException.
	        objectBuilder.add((String)entry.getKey(), createFromGenericObject(entry.getValue()));
		}
		return objectBuilder.build();
	}

	public static JsonValue createFrom(final Enumeration enumeration, boolean allowNull)
	{
		if (allowNull && enumeration == null)
		{
			return JsonValue.NULL;
		}

		// The output is whatever getValue returns; createEnumFrom expects it to be a JSON number
		// it can pass to fromValue.
		return Json.createValue(enumeration.getValue());
	}

	public static JsonValue createFrom(final JsonSerializable jsonSerializable, boolean allowNull)
	{
		if (allowNull && jsonSerializable == null)
		{
			return JsonValue.NULL;
		}

		// Serializable objects produce their own object, and any nested serializables are handled
		// inside their toJsonObject.
		return jsonSerializable.toJsonObject();
	}

	public static JsonValue createFrom(final JsonValue jsonValue, boolean allowNull)
	{
		if (allowNull && jsonValue == null)
		{
			return JsonValue.NULL;
		}

		// With allowNull false, a null input is returned as Java null, and createFromGenericObject
		// would reject it.
		return jsonValue;
	}

	/**
	 * The parameter receives the caller's allowNull value.
	 */
	private static void throwIfAllowNull(final boolean throwIfAllowNull)
	{
		if (throwIfAllowNull)
		{
			throw new IllegalArgumentException("allowNull can't be true for primitive types");
		}
	}
}
