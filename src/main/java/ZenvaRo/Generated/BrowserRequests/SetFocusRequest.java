/*
 * Message object for the set-focus request, tagged with the SetFocusedHtmlElement id at
 * construction; JSON output, JSON input and equality add nothing beyond what BaseRequest handles.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.BrowserNative.ENativeMessage;

import javax.json.Json;
import javax.json.JsonObject;

public class SetFocusRequest extends BaseRequest {
  
  
  
  public SetFocusRequest() {
    this.id = ENativeMessage.SetFocusedHtmlElement;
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
    // The instanceof test also accepts subclasses, and a null obj fails it, so null is never
    // equal.
    if( !(obj instanceof SetFocusRequest))
      return false;
    if (! super.equals(obj)) {
      return false;
    }
    return true;
  }
  
}
