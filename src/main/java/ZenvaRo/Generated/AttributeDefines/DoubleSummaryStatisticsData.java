/*
 * Holds five numeric statistics (average, count, max, min, sum) and converts them to and from a
 * JSON object with one key per field. toJsonObject and fromJsonObject use the same key names, so
 * writing then reading restores every field. equals and hashCode cover the same five fields in the
 * same order, then fold in the superclass result.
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

public class DoubleSummaryStatisticsData extends JsonSerdeBase
{
	public JsonObject toJsonObject()
	{
		// Starts from an empty object and adds one key per field, each passed to the shared
		// serializer with false as its second argument.
		return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
			.add("average", JsonSerializerUtility.createFrom(m_average, false))
			.add("count", JsonSerializerUtility.createFrom(m_count, false))
			.add("max", JsonSerializerUtility.createFrom(m_max, false))
			.add("min", JsonSerializerUtility.createFrom(m_min, false))
			.add("sum", JsonSerializerUtility.createFrom(m_sum, false))
			.build();
	}

	public void fromJsonObject(JsonObject obj)
	{
		// Overwrites all five fields from the keys toJsonObject writes; count is read as an int,
		// the rest as doubles.
		m_average = JsonDeserializerUtility.createDoubleFrom(obj.get("average"));
		m_count = JsonDeserializerUtility.createIntFrom(obj.get("count"));
		m_max = JsonDeserializerUtility.createDoubleFrom(obj.get("max"));
		m_min = JsonDeserializerUtility.createDoubleFrom(obj.get("min"));
		m_sum = JsonDeserializerUtility.createDoubleFrom(obj.get("sum"));
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof DoubleSummaryStatisticsData))
		{
			return false;
		}
		DoubleSummaryStatisticsData other = (DoubleSummaryStatisticsData) o;
		if (!DeepEqualsUtility.deepEquals(this.m_average, other.m_average))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.m_count, other.m_count))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.m_max, other.m_max))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.m_min, other.m_min))
		{
			return false;
		}
		if (!DeepEqualsUtility.deepEquals(this.m_sum, other.m_sum))
		{
			return false;
		}
		return super.equals(o);
	}

	public int hashCode()
	{
		int ret = super.hashCode();
		ret = DeepHashCodeUtility.mix(ret, this.m_average);
		ret = DeepHashCodeUtility.mix(ret, this.m_count);
		ret = DeepHashCodeUtility.mix(ret, this.m_max);
		ret = DeepHashCodeUtility.mix(ret, this.m_min);
		ret = DeepHashCodeUtility.mix(ret, this.m_sum);
		return ret;
	}

	/**
	 * Zero defaults make a fresh instance serialize as all zeros; nothing here keeps average equal
	 * to sum divided by count, so sum 10 with count 4 gives average 2.5 only if the caller sets
	 * it.
	 */
	public double m_average = 0.000000d;
	public int m_count = 0;
	public double m_max = 0.000000d;
	public double m_min = 0.000000d;
	public double m_sum = 0.000000d;
}
