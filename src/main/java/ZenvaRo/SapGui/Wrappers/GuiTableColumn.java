/*
 * Table column wrapper that adds a tooltip read: it takes the column index from the SAP object's
 * mCol field and asks the parent table for getColumnToolTipAt at that index.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

public class GuiTableColumn extends GuiCollection {

    public GuiTableColumn(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

    public String getTooltip() {
       Object parent = SapReflectionHelper.callMethod(getSapInstance(), "getParent",	null);
       Object index = SapReflectionHelper.getField(getSapInstance(), "mCol");

       return (String)SapReflectionHelper.callMethod(parent, "getColumnToolTipAt",
           new Object[] {index});
    }
}
