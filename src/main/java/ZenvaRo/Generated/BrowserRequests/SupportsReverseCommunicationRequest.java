/*
 * Message object for the reverse-communication support query, tagged with the
 * SupportsReverseCommunication id at construction; JSON and equality handling defer entirely to
 * BaseRequest.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;

import javax.json.Json;
import javax.json.JsonObject;

public class SupportsReverseCommunicationRequest extends BaseRequest {
  
  
  
  public SupportsReverseCommunicationRequest() {
    this.id = ENativeMessage.SupportsReverseCommunication;
  }
  
  
  @Override
  public JsonObject toJsonObject() {
    // The builder starts from a copy of the base JSON and adds no keys, so the result matches the
    // base output.
    return Json.createObjectBuilder(super.toJsonObject())
    .build();
  }
  
  @Override
  public void fromJsonObject(JsonObject json) {
    super.fromJsonObject(json);
    
  }
  
  
  @Override
  public boolean equals(Object obj) {
    if( !(obj instanceof SupportsReverseCommunicationRequest))
      return false;
    if (! super.equals(obj)) {
      return false;
    }
    return true;
  }
  
}
