/*
 * Reads and sets a SAP scrollbar's values through reflective calls on the wrapped object. Nothing
 * is cached, so each getter reads the live state and unboxes an Integer, which throws
 * NullPointerException if the call returns null.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

public class GuiScrollbar extends ScriptingBase {

    public GuiScrollbar(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

    public int getMinimum() {
        return ((Integer)SapReflectionHelper.callMethod(
                    getSapInstance(), "getMinimum", null)).intValue();
    }

    public int getMaximum() {
        return ((Integer)SapReflectionHelper.callMethod(
                    getSapInstance(), "getMaximum", null)).intValue();
    }

    public int getRange() {
        return ((Integer)SapReflectionHelper.callMethod(
                    getSapInstance(), "getRange", null)).intValue();
    }

    public int getPosition() {
        return ((Integer)SapReflectionHelper.callMethod(
                    getSapInstance(), "getPosition", null)).intValue();
    }

    public void setPosition(int value) {
        // The value is passed boxed, with no check here against getMinimum or getMaximum.
        SapReflectionHelper.callMethodOrThrow(getSapInstance(), "setPosition", new Object[] {Integer.valueOf(value)});
    }

    public int getPageSize() {
        return ((Integer)SapReflectionHelper.callMethod(
                    getSapInstance(), "getPageSize", null)).intValue();
    }
}
