/*
 * Wraps the JSON conversions so that failures are logged and returned as null or false instead of
 * being thrown. Parsing goes from text through deserializeToJsonObject, and the parsed object is
 * handed to the target's fromJsonObject. Serialization calls toJsonObject. The merge overloads
 * build a new object in which the second argument's keys take precedence.
 */
package ZenvaRo.Generated.Impl.Json;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.io.StringReader;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

public class JsonSerdeUtility
{
	/**
	 * Returns compact JSON text, or null after logging any exception from toJsonObject.
	 */
	public static String serializeFromObject(final JsonSerializable jsonSerializable)
    {
        try
        {
            return jsonSerializable.toJsonObject().toString();
        }
        catch (Exception exception)
        {
        	logger.exception("JSON serializer exception", exception);
            return null;
        }
    }

	public static JsonObject serializeToJsonObjectFromObject(final JsonSerializable jsonSerializable)
    {
        try
        {
            return jsonSerializable.toJsonObject();
        }
        catch (Exception exception)
        {
        	logger.exception("JSON serializer exception", exception);
            return null;
        }
    }

	/**
	 * Returns false when the text is not a JSON object or when fromJsonObject throws; the target
	 * object is not reset in either case.
	 */
	public static boolean deserializeToObject(final String jsonString, final JsonDeserializable jsonDeserializable)
    {
		final JsonObject jsonObject = deserializeToJsonObject(jsonString);
		if (jsonObject == null)
		{
			logger.error("Could not deserialize jsonString=" + jsonString);
			return false;
		}
        return deserializeJsonObjectToObject(jsonObject, jsonDeserializable);
    }

	public static boolean deserializeJsonObjectToObject(final JsonObject jsonObject, final JsonDeserializable jsonDeserializable)
	{
	    try
        {
            jsonDeserializable.fromJsonObject(jsonObject);
            return true;
        }
        catch (Exception exception)
        {
        	logger.exception("JSON deserializer exception", exception);
            return false;
        }
    }

	/**
	 * Returns null, after logging, for malformed text, a top-level array and a null string, since
	 * StringReader rejects null.
	 */
	public static JsonObject deserializeToJsonObject(final String jsonString)
    {
		JsonReader jsonReader = null;
		try
		{
			jsonReader = Json.createReader(new StringReader(jsonString));
			return jsonReader.readObject();
		}
        catch (Exception exception)
        {
        	logger.exception("JSON deserializer exception, jsonString=" + jsonString, exception);
            return null;
        }
    	finally
    	{
    		// The null check covers createReader itself throwing, and the reader is closed on both
    		// success and failure.
    		if (jsonReader != null)
    		{
    			jsonReader.close();
    		}
    	}
    }

	/**
	 * Neither input is changed; the builders copy both objects into a new one.
	 */
	public static JsonObject merge(final JsonObject jsonObjectToMergeInto, final JsonObject jsonObjectToMerge)
    {
		// Keys in jsonObjectToMerge replace those in jsonObjectToMergeInto, e.g. {"a":1} merged
		// with {"a":2,"b":3} gives {"a":2,"b":3}.
		return Json.createObjectBuilder(jsonObjectToMergeInto)
		.addAll(Json.createObjectBuilder(jsonObjectToMerge))
		.build();
    }

	public static JsonObject merge(final JsonObject jsonObjectToMergeInto, final JsonSerializable serializable)
    {
		final JsonObject jsonObject;
        try
		{
        	jsonObject = serializable.toJsonObject();
		}
        catch (Exception exception)
        {
        	logger.exception("JSON serializer exception", exception);
            // Returns null on failure rather than the unmerged target.
            return null;
        }
		return merge(jsonObjectToMergeInto, jsonObject);
    }

	/**
	 * The logger is initialized when the class loads, before any static method can run.
	 */
	private static final UiPathLogger logger = UiPathLoggerManager.getLogger();
}
