/*
 * Holds one selector attribute setting (two flags, a string value, a MatchingType, a fuzzy level
 * and case sensitivity) and maps it to and from a JSON object. Both directions share key names, so
 * a round trip restores each field. equals and hashCode walk the same six fields in the same order
 * before deferring to the superclass.
 */
package ZenvaRo.Generated.AttributeDefines;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class SelectorAttrValue extends JsonSerdeBase
{
	public JsonObject toJsonObject()
	{
		return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
			.add("isNull", JsonSerializerUtility.createFrom(isNull, false))
			.add("isActive", JsonSerializerUtility.createFrom(isActive, false))
			.add("value", JsonSerializerUtility.createFrom(value, false))
			.add("matchingType", JsonSerializerUtility.createFrom(matchingType, false))
			.add("fuzzyLevel", JsonSerializerUtility.createFrom(fuzzyLevel, false))
			.add("caseSensitive", JsonSerializerUtility.createFrom(isCaseSensitive, false))
			.build();
	}

	public void fromJsonObject(JsonObject obj)
	{
		isNull = JsonDeserializerUtility.createBooleanFrom(obj.get("isNull"));
		isActive = JsonDeserializerUtility.createBooleanFrom(obj.get("isActive"));
		value = JsonDeserializerUtility.createStringFrom(obj.get("value"));
		// The generic enum reader is given MatchingType.class but returns a wider type, hence the
		// cast.
		matchingType = (MatchingType) JsonDeserializerUtility.createEnumFrom(
			obj.get("matchingType"),
			MatchingType.class);
		fuzzyLevel = JsonDeserializerUtility.createDoubleFrom(obj.get("fuzzyLevel"));
		// The JSON key is caseSensitive while the field is isCaseSensitive; toJsonObject writes
		// the same key, so renaming it on one side needs the same change on the other.
		isCaseSensitive = JsonDeserializerUtility.createBooleanFrom(obj.get("caseSensitive"));
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof SelectorAttrValue))
		{
			return false;
		}
		SelectorAttrValue other = (SelectorAttrValue) o;
		if (!DeepEqualsUtility.deepEquals(this.isNull, other.isNull))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.isActive, other.isActive))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.value, other.value))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.matchingType, other.matchingType))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.fuzzyLevel, other.fuzzyLevel))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.isCaseSensitive, other.isCaseSensitive))
		{
			return false;
		}
		return super.equals(o);
	}

	public int hashCode()
	{
		// Mixes fields in the order equals compares them; a field added to equals must also be
		// mixed here, or equal objects could hash differently.
		int ret = super.hashCode();
		ret = DeepHashCodeUtility.mix(ret, this.isNull);
		ret = DeepHashCodeUtility.mix(ret, this.isActive);
		ret = DeepHashCodeUtility.mix(ret, this.value);
		ret = DeepHashCodeUtility.mix(ret, this.matchingType);
		ret = DeepHashCodeUtility.mix(ret, this.fuzzyLevel);
		ret = DeepHashCodeUtility.mix(ret, this.isCaseSensitive);
		return ret;
	}

	/**
	 * Defaults describe an active, non-null, case-sensitive Normal match on an empty string with
	 * fuzzy level 1.0.
	 */
	public boolean isNull = false;
	public boolean isActive = true;
	public String value = "";
	public MatchingType matchingType = MatchingType.Normal;
	public double fuzzyLevel = 1.000000d;
	public boolean isCaseSensitive = true;
}
