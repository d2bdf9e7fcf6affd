/*
 * Reply type for the reverse-communication support query, with no fields of its own; JSON
 * conversion and equality go through RequestRetCodeResponse.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;

public class SupportsReverseCommunicationResponse extends RequestRetCodeResponse {
  
  
  
  public SupportsReverseCommunicationResponse() {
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
    // Equality needs this type or a subtype, then rests wholly on the base comparison.
    if( !(obj instanceof SupportsReverseCommunicationResponse))
      return false;
    if (! super.equals(obj)) {
      return false;
    }
    return true;
  }
  
}
