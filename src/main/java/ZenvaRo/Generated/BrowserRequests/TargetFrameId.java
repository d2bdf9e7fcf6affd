/*
 * Value object that names a target frame by one of several identification modes.
 * identificationType holds the mode, and the three optional fields are left null unless set.
 * toJsonObject and fromJsonObject map each field to a JSON key without the "opt" prefix. equals
 * and hashCode walk the same four fields in the same order, so equal objects hash alike.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.DeepEqualsUtility;
import ZenvaRo.Generated.Impl.DeepHashCodeUtility;
import ZenvaRo.Generated.Impl.Json.JsonDeserializerUtility;
import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;
import ZenvaRo.Generated.Impl.Json.JsonSerializerUtility;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class TargetFrameId extends JsonSerdeBase {
  /**
   * Defaults to IndexInParent, so a freshly built instance already has a mode even before any
   * optional field is set.
   */
  public FrameIdType identificationType = FrameIdType.IndexInParent;
  
  public Integer optChildFrameIndexInParent = null;
  
  public HtmlElementIdData optFrameHtmlId = null;
  
  public Double optFrameId = null;
  
  
  public TargetFrameId() {
  }
  
  
  @Override
  public JsonObject toJsonObject() {
    // The false flag marks identificationType as required; the three optional fields pass true.
    return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
    .add("identificationType",           JsonSerializerUtility.createFrom(identificationType, false))         
    .add("childFrameIndexInParent",      JsonSerializerUtility.createFrom(optChildFrameIndexInParent, true)) 
    .add("frameHtmlId",                  JsonSerializerUtility.createFrom(optFrameHtmlId, true))  
    .add("frameId",                      JsonSerializerUtility.createFrom(optFrameId, true))  
    .build();
  }
  @Override
  public void fromJsonObject(JsonObject json) {
    this.identificationType    = (FrameIdType) JsonDeserializerUtility.createEnumFrom(json.get("identificationType"), FrameIdType.class);   
    // The primitive class tokens int.class and double.class are passed, but the results are cast
    // to the boxed Integer and Double so that absent values can come back as null.
    this.optChildFrameIndexInParent = (Integer) JsonDeserializerUtility.createOptionalFieldFrom(json.get("childFrameIndexInParent"), int.class);
    this.optFrameHtmlId = (HtmlElementIdData) JsonDeserializerUtility.createOptionalFieldFrom(json.get("frameHtmlId"), HtmlElementIdData.class);
    this.optFrameId = (Double) JsonDeserializerUtility.createOptionalFieldFrom(json.get("frameId"), double.class);
  }
  
  
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TargetFrameId)) {
      return false;
    }
    TargetFrameId o = (TargetFrameId) obj;
    if (!DeepEqualsUtility.deepEquals(this.identificationType, o.identificationType)) {
      return false;
    }
    if (!DeepEqualsUtility.deepEquals(this.optChildFrameIndexInParent, o.optChildFrameIndexInParent)) {
      return false;
    }
    if (!DeepEqualsUtility.deepEquals(this.optFrameHtmlId, o.optFrameHtmlId)) {
      return false;
    }
    if (!DeepEqualsUtility.deepEquals(this.optFrameId, o.optFrameId)) {
      return false;
    }
    // The field checks run before the base comparison, so a mismatch in any field returns false
    // early.
    return super.equals(obj);
  }
  
  @Override
  public int hashCode() {
    int h = super.hashCode();
    // Fields are mixed in declaration order; a null field returns h unchanged through mix(int,
    // Object).
    h = DeepHashCodeUtility.mix(h, identificationType);
    h = DeepHashCodeUtility.mix(h, optChildFrameIndexInParent);
    h = DeepHashCodeUtility.mix(h, optFrameHtmlId);
    h = DeepHashCodeUtility.mix(h, optFrameId);
    return h;
  }
}
