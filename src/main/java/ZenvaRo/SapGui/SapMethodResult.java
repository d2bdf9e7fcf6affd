/*
 * Holds the outcome of a SAP scripting call: the returned object, the int code of its
 * SapScriptingResultType, and a timeout flag. makeFromSapWrapper takes the type from the wrapper
 * itself and returns null for a null wrapper.
 */
package ZenvaRo.SapGui;

import ZenvaRo.SapGui.Wrappers.ScriptingBase;

// simple container for a Sap component or basic-type return value
public class SapMethodResult {
    public final Object instance;
    public final int resultType;
    public final boolean timeoutOccurred;

    public SapMethodResult(Object instance, SapScriptingResultType resultType) {
        this.instance = instance;
        this.resultType = resultType.toInt();
	this.timeoutOccurred = false;
    }

    public SapMethodResult(boolean bValue) {
	this.instance = bValue? Boolean.TRUE : Boolean.FALSE;
	this.resultType = SapScriptingResultType.Bool.toInt();
	this.timeoutOccurred = false;
    }

    public SapMethodResult(Object instance, SapScriptingResultType resultType, boolean timeoutOccurred) {
        this.instance = instance;
        this.resultType = resultType.toInt();
	this.timeoutOccurred = timeoutOccurred;
    }

    public static SapMethodResult makeFromSapWrapper(ScriptingBase base) {
	if(base == null)
	    return null;
	return new SapMethodResult(base, base.getSapScriptingResultType()); 
    }  

    public static SapMethodResult makeTimeoutError() {
	// A timeout carries no instance and the Internal type, and is the only result built here with
	// timeoutOccurred true.
	return new SapMethodResult(null, SapScriptingResultType.Internal, true);
    }
}
