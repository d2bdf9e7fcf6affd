/*
 * Carries the outcome of an injected script, an integer error flag and the result as a string, on
 * top of the inherited return-code data. Both fields are written and read after the parent's. Both
 * take part in equals and hashCode before the parent does.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// Information for the injection of JS in the browser plugin.
public class InjectAndRunJsResponse extends RequestRetCodeResponse
{
	public int isScriptError; // Flag that indicates if the error was an internal script error
	public String result; // Data on the result of the execution of the script.

	public InjectAndRunJsResponse()
	{
		// The flag is an int, not a boolean, so 0 is the cleared state.
		this.isScriptError = 0;
		this.result = "";
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());
		
		// The key is shortened to "isScriptErr"; fromJsonObject reads the same key, so both must
		// change together.
		builder.add("isScriptErr", JsonSerializerUtility.createFrom(this.isScriptError, false));
		builder.add("result", JsonSerializerUtility.createFrom(this.result, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		this.isScriptError = JsonDeserializerUtility.createIntFrom(jsonObject.get("isScriptErr"));
		// The result comes back as a plain string, and this class does not interpret it.
		this.result = JsonDeserializerUtility.createStringFrom(jsonObject.get("result"));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof InjectAndRunJsResponse))
			return false;

		InjectAndRunJsResponse rhs = (InjectAndRunJsResponse)o;

		if (!DeepEqualsUtility.deepEquals(this.isScriptError, rhs.isScriptError))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.result, rhs.result))
			return false;

		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		hash = DeepHashCodeUtility.mix(super.hashCode(), this.isScriptError);
		hash = DeepHashCodeUtility.mix(hash, this.result);

		return hash;
	}
}
