/*
 * Reads a check box's selected state reflectively from the wrapped SAP object.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

public class GuiCheckBox extends GuiVComponent {
    public GuiCheckBox(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

    public boolean isSelected() {
        // The result is cast and unboxed, so a null result surfaces as a NullPointerException.
        return ((Boolean)SapReflectionHelper.callMethod(
            getSapInstance(), "isSelected", null)).booleanValue();			
    }
}
