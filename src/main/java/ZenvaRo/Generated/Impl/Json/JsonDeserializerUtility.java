/*
 * Turns javax.json values back into Java values of a requested class. Scalar readers cast the
 * JsonValue to the JSON type they expect and convert it. Array readers size the result from the
 * JSON array and convert each element with the matching scalar reader. createGenericInstanceFrom
 * dispatches on the target Class and is called again from non-primitive arrays, hashtables and
 * optional fields, so nested structures decode depth-first. A wrong JSON type surfaces as
 * ClassCastException from the casts, and an inexact or out-of-range integer as ArithmeticException
 * from the exact conversions.
 */
package ZenvaRo.Generated.Impl.Json;

import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.Generated.Impl.Enumeration;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Map;

import javax.json.JsonArray;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

public class JsonDeserializerUtility
{
	/**
	 * Only the JSON literals true and false are accepted; JSON null or the string "true" throws
	 * ClassCastException.
	 */
	public static boolean createBooleanFrom(final JsonValue jsonValue)
	{
		if (jsonValue.getValueType() == JsonValue.ValueType.TRUE)
		{
			return true;
		}
		else if (jsonValue.getValueType() == JsonValue.ValueType.FALSE)
		{
			return false;
		}
		throw new ClassCastException("Not a boolean, value=" + jsonValue);
	}

	public static boolean[] createBooleanArrayFrom(final JsonValue jsonValue)
	{
		// A non-array value fails here with ClassCastException; an empty array yields a
		// zero-length result, and one bad element fails the whole call.
		final JsonArray jsonArray = (JsonArray)jsonValue;
		final boolean[] result = new boolean[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createBooleanFrom(jsonArray.get(i));
		}
		return result;
	}

	public static short createShortFrom(final JsonValue jsonValue)
	{
		final JsonNumber jsonNumber = (JsonNumber)jsonValue;
		// intValueExact rejects fractions and values beyond int range, but the cast then narrows
		// silently, so 40000 passes the check and becomes -25536.
		return (short)jsonNumber.intValueExact();
	}

	public static short[] createShortArrayFrom(final JsonValue jsonValue)
	{
		final JsonArray jsonArray = (JsonArray)jsonValue;
		final short[] result = new short[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createShortFrom(jsonArray.get(i));
		}
		return result;
	}

	public static int createIntFrom(final JsonValue jsonValue)
	{
		final JsonNumber jsonNumber = (JsonNumber)jsonValue;
		// intValueExact throws ArithmeticException for 1.5 or 3000000000 rather than truncating
		// them.
		return jsonNumber.intValueExact();
	}

	public static int[] createIntArrayFrom(final JsonValue jsonValue)
	{
		final JsonArray jsonArray = (JsonArray)jsonValue;
		final int[] result = new int[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createIntFrom(jsonArray.get(i));
		}
		return result;
	}

	public static long createLongFrom(final JsonValue jsonValue)
	{
		final JsonNumber jsonNumber = (JsonNumber)jsonValue;
		// Same exactness rule as createIntFrom, but with long range.
		return jsonNumber.longValueExact();
	}

	public static long[] createLongArrayFrom(final JsonValue jsonValue)
	{
		final JsonArray jsonArray = (JsonArray)jsonValue;
		final long[] result = new long[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createLongFrom(jsonArray.get(i));
		}
		return result;
	}

	public static float createFloatFrom(final JsonValue jsonValue)
	{
		final JsonNumber jsonNumber = (JsonNumber)jsonValue;
		// The value goes through double before narrowing, so 0.1 becomes the nearest float and
		// magnitudes beyond float range become infinity.
		return (float)jsonNumber.doubleValue();
	}

	public static float[] createFloatArrayFrom(final JsonValue jsonValue)
	{
		final JsonArray jsonArray = (JsonArray)jsonValue;
		final float[] result = new float[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createFloatFrom(jsonArray.get(i));
		}
		return result;
	}

	public static double createDoubleFrom(final JsonValue jsonValue)
	{
		final JsonNumber jsonNumber = (JsonNumber)jsonValue;
		// No exactness check, so integers above 2^53 can lose their low digits.
		return jsonNumber.doubleValue();
	}

	public static double[] createDoubleArrayFrom(final JsonValue jsonValue)
	{
		final JsonArray jsonArray = (JsonArray)jsonValue;
		final double[] result = new double[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createDoubleFrom(jsonArray.get(i));
		}
		return result;
	}

	public static String createStringFrom(final JsonValue jsonValue)
	{
		// Only JSON strings are accepted; a number is not converted to text and throws
		// ClassCastException.
		final JsonString jsonString = (JsonString)jsonValue;
		return jsonString.getString();
	}

	public static Object[] createNonPrimitiveArrayFrom(final JsonValue jsonValue, final Class elemClazz)
	{
		// Primitive element types are rejected because, for example, an int[] can't be returned as
		// Object[]; the typed readers above handle those.
		if (elemClazz.isPrimitive())
		{
			throw new IllegalArgumentException("elemClazz=" + elemClazz.getName() + " is primitive for value=" + jsonValue);
		}
		final JsonArray jsonArray = (JsonArray)jsonValue;
		// Array.newInstance builds an array of the exact element class, so a caller can cast the
		// result to String[] or to a nested array type.
		final Object[] result = (Object[])Array.newInstance(elemClazz, jsonArray.size());
		for (int i = 0; i < jsonArray.size(); i++)
		{
			result[i] = createGenericInstanceFrom(jsonArray.get(i), elemClazz);
		}
		return result;
	}

	/**
	 * Keys are the JSON member names, and every value is decoded with the single elemClazz.
	 */
	public static Hashtable createHashtableFrom(final JsonValue jsonValue, final Class elemClazz)
	{
		final JsonObject jsonObject = (JsonObject)jsonValue;
		final Hashtable result = new Hashtable();
		for (Map.Entry<String, JsonValue> ent : jsonObject.entrySet())
		{
			result.put(ent.getKey(), createGenericInstanceFrom(ent.getValue(), elemClazz));
		}
		return result;
	}

	public static Enumeration createEnumFrom(final JsonValue jsonValue, final Class clazz)
	{
		final JsonNumber jsonNumber = (JsonNumber)jsonValue;
		// The JSON number is boxed to Integer and passed to the class's static fromValue through
		// reflection.
		final Object result = ReflectionHelpers.callStaticMethod(clazz, "fromValue", new Object[] { new Integer(jsonNumber.intValueExact()) });
		// Any other result, including null, is reported as ClassCastException.
		if (result instanceof Enumeration)
		{
			return (Enumeration)result;
		}
		throw new ClassCastException("Can't create enum instance of clazz=" + clazz.getName() + " from value=" + jsonNumber);
	}

	public static Object createOptionalFieldFrom(final JsonValue jsonValue, final Class clazz)
	{
		// An absent member (Java null) and an explicit JSON null both map to Java null.
		if (jsonValue == null || jsonValue.equals(JsonValue.NULL))
		{
			return null;
		}
		final Object result = createGenericInstanceFrom(jsonValue, clazz);
		// A present value must decode to something non-null, so null keeps meaning "absent".
		if (result == null)
		{
			throw new ClassCastException("Can't create optional field instance of clazz=" + clazz.getName() + " from value=" + jsonValue);
		}
		return result;
	}

	public static JsonDeserializable createDeserializableObjectFrom(final JsonValue jsonValue, final Class clazz)
	{
		// The class needs a no-argument constructor that ReflectionHelpers.callDeclaredConstructor
		// can invoke; the instance is constructed first and then populates itself from the object.
		final JsonObject jsonObject = (JsonObject)jsonValue;
		final JsonDeserializable result = (JsonDeserializable)ReflectionHelpers.callDeclaredConstructor(clazz, new Object[] {});
		result.fromJsonObject(jsonObject);
		return result;
	}

	/**
	 * Identity passthrough for members typed as a raw JsonValue.
	 */
	public static JsonValue createJsonValueFrom(final JsonValue jsonValue)
	{
		return jsonValue;
	}

	/**
	 * Checks run in a fixed order, and the first match wins: primitive, array, String, then
	 * Hashtable, Enumeration, JsonDeserializable and JsonValue by assignability.
	 */
	private static Object createGenericInstanceFrom(final JsonValue jsonValue, final Class clazz)
	{
		if (clazz.isPrimitive())
		{
			// Primitives are boxed because the return type is Object; byte and char are
			// unsupported and reach the exception below.
			if (boolean.class == clazz) return createBooleanFrom(jsonValue) ? Boolean.TRUE : Boolean.FALSE;
			if (short.class == clazz) return new Short(createShortFrom(jsonValue));
			if (int.class == clazz) return new Integer(createIntFrom(jsonValue));
			if (long.class == clazz) return new Long(createLongFrom(jsonValue));
			if (float.class == clazz) return new Float(createFloatFrom(jsonValue));
			if (double.class == clazz) return new Double(createDoubleFrom(jsonValue));
			throw new IllegalArgumentException("Unsupported clazz=" + clazz.getName() + " primitive when deserializing value=" + jsonValue);
		}
		else if (clazz.isArray())
		{
			// For int[][] the component is int[], which is not primitive, so it goes to
			// createNonPrimitiveArrayFrom, whose elements come back here and use
			// createIntArrayFrom.
			final Class elemClazz = clazz.getComponentType();
			if (elemClazz.isPrimitive())
			{
				if (boolean.class == elemClazz) return createBooleanArrayFrom(jsonValue);
				if (short.class == elemClazz) return createShortArrayFrom(jsonValue);
				if (int.class == elemClazz) return createIntArrayFrom(jsonValue);
				if (long.class == elemClazz) return createLongArrayFrom(jsonValue);
				if (float.class == elemClazz) return createFloatArrayFrom(jsonValue);
				if (double.class == elemClazz) return createDoubleArrayFrom(jsonValue);
				throw new IllegalArgumentException("Unsupported elemClazz=" + elemClazz.getName() + " primitive when deserializing value=" + jsonValue);
			}
			else
			{
				return createNonPrimitiveArrayFrom(jsonValue, elemClazz);
			}
		}
		else if (String.class == clazz)
		{
			return createStringFrom(jsonValue);
		}
		else if (Hashtable.class.isAssignableFrom(clazz))
		{
			// Hashtable values always stay as raw JsonValue, since the Class carries no value
			// type; nested objects inside a Hashtable are not decoded further.
			return createHashtableFrom(jsonValue, JsonValue.class);
		}
		else if (Enumeration.class.isAssignableFrom(clazz))
		{
			return createEnumFrom(jsonValue, clazz);
		}
		else if (JsonDeserializable.class.isAssignableFrom(clazz))
		{
			return createDeserializableObjectFrom(jsonValue, clazz);
		}
		else if (JsonValue.class.isAssignableFrom(clazz))
		{
			return createJsonValueFrom(jsonValue);
		}
		// Boxed classes such as Integer.class, and types such as Object or List, end here.
		throw new IllegalArgumentException("Unsupported clazz=" + clazz.getName() + " when deserializing value=" + jsonValue);
	}
}
