/*
 * Holds a native message id, a flag set and a timeout, and converts them to and from a JSON
 * object. Two field names differ from their keys: id is written as messageId and timeout as
 * requestTimeout, so the writer and the reader must use the same key strings. equals compares the
 * three fields and then the base class, and hashCode mixes them in that order.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;
import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class RequestMetadata extends JsonSerdeBase {

	/**
	 * Starts as ENativeMessage.Count, and metadataFlags as MetadataFlags.None, until a caller or
	 * fromJsonObject assigns them.
	 */
	public ENativeMessage id = ENativeMessage.Count;
	public MetadataFlags metadataFlags = MetadataFlags.None;
	/**
	 * Kept as a long, written through the long overload and read back with createLongFrom; the
	 * default is 60000.
	 */
	public long timeout = 60000;

	public JsonObject toJsonObject() {
		return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
		.add("messageId", JsonSerializerUtility.createFrom(this.id, false))
		.add("metadataFlags", JsonSerializerUtility.createFrom(this.metadataFlags, false))
		.add("requestTimeout", JsonSerializerUtility.createFrom(this.timeout, false))
		.build();
	}

	public void fromJsonObject(JsonObject jobject) {
		this.id = (ENativeMessage)JsonDeserializerUtility.createEnumFrom(jobject.get("messageId"), ENativeMessage.class);
		this.metadataFlags = (MetadataFlags)JsonDeserializerUtility.createEnumFrom(jobject.get("metadataFlags"), MetadataFlags.class);
		this.timeout = JsonDeserializerUtility.createLongFrom(jobject.get("requestTimeout"));
	}

	public boolean equals(Object other) {
		if(!(other instanceof RequestMetadata)) { return false; }
		RequestMetadata other_ = (RequestMetadata)other;
		if(!DeepEqualsUtility.deepEquals(this.id, other_.id)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.metadataFlags, other_.metadataFlags)) { return false; }
		if(!DeepEqualsUtility.deepEquals(this.timeout, other_.timeout)) { return false; }
		return super.equals(other);
	}

	public int hashCode() {
		return DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(DeepHashCodeUtility.mix(super.hashCode(), id), metadataFlags), timeout);
	}
}
