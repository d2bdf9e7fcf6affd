/*
 * Round-trips generated data through JsonSerdeUtility. A GetAttributeRequest with a name and a
 * nested flag is serialized, read into a fresh instance and compared by equals. A
 * DoubleSummaryStatisticsData filled from JSON whose five fields are all zero must equal a new
 * record. deserializeToObject fills the object it is given and returns whether that worked.
 */
package ZenvaRo.Generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.Generated.AttributeDefines.DoubleSummaryStatisticsData;
import ZenvaRo.Generated.BrowserRequests.GetAttributeRequest;
import ZenvaRo.Generated.Impl.Json.JsonSerdeUtility;

import org.junit.jupiter.api.Test;

class JsonRoundTripTest {

	@Test
	void aRequestReadBackFromItsJsonEqualsTheOriginal() {
		GetAttributeRequest request = new GetAttributeRequest();
		request.attrName = "innerText";
		request.getAttributeFlags.enableFixForNestedTableAttributes = true;
		String json = JsonSerdeUtility.serializeFromObject(request);

		GetAttributeRequest readBack = new GetAttributeRequest();
		assertTrue(JsonSerdeUtility.deserializeToObject(json, readBack));
		assertEquals(request, readBack);
		assertEquals("innerText", readBack.attrName);
	}

	@Test
	void aNewStatisticsRecordEqualsAnEmptyOneReadFromJson() {
		DoubleSummaryStatisticsData empty = new DoubleSummaryStatisticsData();
		assertTrue(JsonSerdeUtility.deserializeToObject("{\"average\":0,\"count\":0,\"max\":0,\"min\":0,\"sum\":0}", empty));
		assertEquals(empty, new DoubleSummaryStatisticsData());
	}
}
