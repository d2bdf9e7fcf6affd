/*
 * Holds one integer, the frame's index within its parent, and converts it to and from a JSON
 * object under the key "frameIdxInParent". The class extends JsonSerdeBase directly, so
 * toJsonObject starts from an empty object rather than a parent's fields, while equals and
 * hashCode still fold in the base class results after checking this field.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

public class EmbeddedFrameGetIdxInParentResponse extends JsonSerdeBase {

	/**
	 * Defaults to -1 until set or read from JSON, so an unset value differs from a real index of
	 * 0.
	 */
	public int frameIdxInParent = -1;

	@Override
	public JsonObject toJsonObject()
	{
		JsonObjectBuilder builder = Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT);

		builder.add("frameIdxInParent", JsonSerializerUtility.createFrom(frameIdxInParent, false));

		return builder.build();
	}

	@Override
	public void fromJsonObject(JsonObject jsonObject)
	{
		frameIdxInParent = JsonDeserializerUtility.createIntFrom(jsonObject.get("frameIdxInParent"));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof EmbeddedFrameGetIdxInParentResponse)) {
			return false;
		}
		EmbeddedFrameGetIdxInParentResponse other = (EmbeddedFrameGetIdxInParentResponse) obj;

		if (!DeepEqualsUtility.deepEquals(frameIdxInParent, other.frameIdxInParent)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = DeepHashCodeUtility.mix(hashCode, frameIdxInParent);

		return hashCode;
	}
}
