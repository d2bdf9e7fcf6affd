/*
 * Packs a script, its input string and the execution world into a request whose id is fixed by the
 * constructor. The base request's JSON comes first and three keys are added on top. Parsing
 * reverses this and reads the enum back through its class. Equality and hashing cover the three
 * own fields and then the base request.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;
import ZenvaRo.Generated.InteropDefines.InjectJsExecutionWorld;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

// A generic request to inject and run JS code in the browser.
public class InjectAndRunJsRequest extends BaseRequest
{
	public String javascriptCode; // The JavaScript to be executed.
	public String input; // The injected input data.
	public InjectJsExecutionWorld executionWorld; // The JavaScript execution context.

	public InjectAndRunJsRequest()
	{
		this.id = ENativeMessage.InjectAndRunJs;
		// The inherited timeout is set to 0 for this request type.
		this.timeout = 0L;
		this.javascriptCode = "";
		this.input = "";
		// Scripts target the extension's world unless executionWorld is changed before
		// toJsonObject runs.
		this.executionWorld = InjectJsExecutionWorld.ExtensionWorld;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());
		
		// The wire key is "jsCode", not the field name. Renaming the field does not change the
		// JSON, but the key here and the key in fromJsonObject must match.
		builder.add("jsCode", JsonSerializerUtility.createFrom(this.javascriptCode, false));
		builder.add("input", JsonSerializerUtility.createFrom(this.input, false));
		builder.add("executionWorld", JsonSerializerUtility.createFrom(this.executionWorld, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		
		this.javascriptCode = JsonDeserializerUtility.createStringFrom(jsonObject.get("jsCode"));
		this.input = JsonDeserializerUtility.createStringFrom(jsonObject.get("input"));
		// createEnumFrom is given the class so it can map the JSON value to an
		// InjectJsExecutionWorld, and the cast narrows its result to that type.
		this.executionWorld = (InjectJsExecutionWorld)JsonDeserializerUtility.createEnumFrom(jsonObject.get("executionWorld"), InjectJsExecutionWorld.class);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof InjectAndRunJsRequest))
			return false;

		InjectAndRunJsRequest rhs = (InjectAndRunJsRequest)o;

		if (!DeepEqualsUtility.deepEquals(this.javascriptCode, rhs.javascriptCode))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.input, rhs.input))
			return false;

		if (!DeepEqualsUtility.deepEquals(this.executionWorld, rhs.executionWorld))
			return false;

		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;

		hash = DeepHashCodeUtility.mix(super.hashCode(), this.javascriptCode);
		hash = DeepHashCodeUtility.mix(hash, this.input);
		hash = DeepHashCodeUtility.mix(hash, this.executionWorld);

		return hash;
	}
}
