/*
 * Returns a list of frame ids as doubles alongside the return code from RequestRetCodeResponse.
 * The constructor presets success and an empty array, toJsonObject adds "frameIds" to the parent's
 * JSON, fromJsonObject restores the parent part then the array, and equals and hashCode combine
 * the array with the parent's result.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class GetAllFrames_Embedded_Response extends RequestRetCodeResponse {

	public double[] frameIds;

	public GetAllFrames_Embedded_Response()
	{
		// A new response reports Success unless retCode is overwritten or read back from JSON.
		retCode = RequestRetCode.Success;
		frameIds = new double[0];
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(super.toJsonObject());

		builder.add("frameIds", JsonSerializerUtility.createFrom(frameIds, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		frameIds = JsonDeserializerUtility.createDoubleArrayFrom(jsonObject.get("frameIds"));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GetAllFrames_Embedded_Response)) {
			return false;
		}
		GetAllFrames_Embedded_Response other = (GetAllFrames_Embedded_Response) obj;

		if (!DeepEqualsUtility.deepEquals(frameIds, other.frameIds)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, frameIds);

		return hashCode;
	}
}
