/*
 * A request with no fields: it serializes to an empty JSON object, ignores its input when parsing,
 * and its equality rests on the type check and the base class. It also holds two script texts. One
 * only declares the frame-index helper; the other also returns that index in an object keyed
 * frameIdxInParent.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.Json.JsonSerdeBase;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class EmbeddedFrameGetIdxInParentRequest extends JsonSerdeBase
{
    public EmbeddedFrameGetIdxInParentRequest ()
    {
    }

    public JsonObject toJsonObject ()
    {
        return Json.createObjectBuilder(JsonValue.EMPTY_JSON_OBJECT)
        .build();
    }

    /**
     * There is nothing to read, so any JSON object, even one with extra keys, leaves the instance
     * unchanged.
     */
    public void fromJsonObject (JsonObject json)
    {
    }

    public boolean equals (Object otherObj)
    {
        if (!(otherObj instanceof EmbeddedFrameGetIdxInParentRequest))
        {
            return false;
        }

        final EmbeddedFrameGetIdxInParentRequest other = (EmbeddedFrameGetIdxInParentRequest)otherObj;

        return super.equals(other);
    }

    /**
     * Only declares getFrameIdxInParent and returns nothing, so it serves as a prefix for other
     * script text that calls the helper. The same helper text also opens
     * FrameGetIdxInParentFunctionBody and the executor script, so a change to the lookup has to be
     * made in each copy.
     */
    public final static String GetIdxInParentFunction = "\r\n    let getFrameIdxInParent = function() {\r\n        if (typeof window === 'undefined' || window.parent === window || window.parent === null) {\r\n            return -1;\r\n        }\r\n        var childrenArray = window.parent.frames;\r\n        for (var i = 0; i < childrenArray.length; i++) {\r\n            if (childrenArray[i] === window) {\r\n                return i;\r\n            }\r\n        }\r\n        return -1;\r\n    };";
    /**
     * The top-level return makes this a function body. For a top-level window it yields an object
     * like {frameIdxInParent: -1}.
     */
    public final static String FrameGetIdxInParentFunctionBody = "\r\n    let getFrameIdxInParent = function() {\r\n        if (typeof window === 'undefined' || window.parent === window || window.parent === null) {\r\n            return -1;\r\n        }\r\n        var childrenArray = window.parent.frames;\r\n        for (var i = 0; i < childrenArray.length; i++) {\r\n            if (childrenArray[i] === window) {\r\n                return i;\r\n            }\r\n        }\r\n        return -1;\r\n    };\r\n\r\n    return {\r\n        'frameIdxInParent': getFrameIdxInParent()\r\n    };";
}
