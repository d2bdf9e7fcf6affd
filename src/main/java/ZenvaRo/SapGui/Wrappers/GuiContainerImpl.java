/*
 * Base wrapper for SAP objects that hold children: getChildren fetches them reflectively and wraps
 * them through SapWrapperManager as a GuiCollection.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;

public class GuiContainerImpl extends GuiComponent implements GuiContainer {
    public GuiContainerImpl(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

    public GuiCollection getChildren() {
        Object sapChildren = SapReflectionHelper.callMethod(
            getSapInstance(), "getChildren", null);
        // No children object gives null rather than an empty collection, so callers must check.
        if (sapChildren == null) {
            return null;
        }
        return (GuiCollection)SapWrapperManager.createWrapper(sapChildren);
    }
}
