/*
 * Reply type for the set-focus request, with no fields of its own. Serialization, deserialization
 * and equality all defer to RequestRetCodeResponse.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;

public class SetFocusResponse extends RequestRetCodeResponse {
  
  
  
  /**
   * Unlike the request, the constructor sets no message id here.
   */
  public SetFocusResponse() {
  }
  
  
  @Override
  public JsonObject toJsonObject() {
    return Json.createObjectBuilder(super.toJsonObject())
    .build();
  }
  
  @Override
  public void fromJsonObject(JsonObject json) {
    super.fromJsonObject(json);
    
  }
  
  
  @Override
  public boolean equals(Object obj) {
    if( !(obj instanceof SetFocusResponse))
      return false;
    if (! super.equals(obj)) {
      return false;
    }
    return true;
  }
  
}
