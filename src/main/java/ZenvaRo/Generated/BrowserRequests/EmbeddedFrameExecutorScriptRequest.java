/*
 * Adds no fields to its parent request and serializes to the same JSON, but carries the script
 * that runs a driver request inside a frame. The script finds the frame's index in its parent and
 * reports whether the driver global is present. Only when the global is present does it evaluate
 * the request expression, and it returns all three values in one object.
 */
package ZenvaRo.Generated.BrowserRequests;

import javax.json.Json;
import javax.json.JsonObject;

public class EmbeddedFrameExecutorScriptRequest extends EmbeddedFrameGetIdxInParentRequest
{
    public EmbeddedFrameExecutorScriptRequest ()
    {
    }

    public JsonObject toJsonObject ()
    {
        // Seeding the builder with the parent's object keeps every inherited key; nothing is added
        // after it.
        return Json.createObjectBuilder(super.toJsonObject())
        .build();
    }

    public void fromJsonObject (JsonObject json)
    {
        super.fromJsonObject(json);
    }

    public boolean equals (Object otherObj)
    {
        if (!(otherObj instanceof EmbeddedFrameExecutorScriptRequest))
        {
            return false;
        }

        final EmbeddedFrameExecutorScriptRequest other = (EmbeddedFrameExecutorScriptRequest)otherObj;

        // With no fields of its own, equality is decided by the parent's comparison once the type
        // check passes.
        return super.equals(other);
    }

    // Placeholder inside FrameExecutorFunctionBody that stands for the request to execute.
    public final static String FrameExecutorDriverRequestTag = "__DRIVER_REQUEST_TO_EXECUTE__";
    /**
     * The text ends in a top-level return, so it only runs as the body of a function.
     * getFrameIdxInParent gives -1 for a top window or a missing parent, and otherwise the
     * window's position in parent.frames, for example 2 for the third child. When the driver
     * global is missing, the script returns early with alreadyInjected false and an empty
     * requestFunctionResult. Otherwise it evaluates the expression put in place of the
     * placeholder, and a thrown error is logged and stored in requestFunctionDetailedError instead
     * of escaping.
     */
    public final static String FrameExecutorFunctionBody = "\r\n    let getFrameIdxInParent = function() {\r\n        if (typeof window === 'undefined' || window.parent === window || window.parent === null) {\r\n            return -1;\r\n        }\r\n        var childrenArray = window.parent.frames;\r\n        for (var i = 0; i < childrenArray.length; i++) {\r\n            if (childrenArray[i] === window) {\r\n                return i;\r\n            }\r\n        }\r\n        return -1;\r\n    };\r\n\r\n    let frameExecutorResponse = {\r\n        'frameIdxInParent': getFrameIdxInParent(),\r\n        'alreadyInjected' : false,\r\n        'requestFunctionResult' : ''\r\n    };\r\n\r\n    frameExecutorResponse.alreadyInjected = (typeof window !== 'undefined') && (window[browserDriverGlobalKey] != null);\r\n    if (!frameExecutorResponse.alreadyInjected)\r\n    {\r\n        return frameExecutorResponse;\r\n    }\r\n\r\n    try\r\n    {\r\n        frameExecutorResponse.requestFunctionResult = __DRIVER_REQUEST_TO_EXECUTE__;\r\n    }\r\n    catch (e)\r\n    {\r\n        console.error(e);\r\n\r\n        // Add the error as an additional field, to be logged ocasionally.\r\n        // Logs are harder to get for web widgets.\r\n        frameExecutorResponse.requestFunctionDetailedError = e.stack || String(e);\r\n    }\r\n\r\n    return frameExecutorResponse;";
}
