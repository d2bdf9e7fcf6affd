package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;

import java.awt.Rectangle;
import java.util.HashSet;

public class GuiComponent extends ScriptingBase {
    public GuiComponent(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

    /**
     * Returns an empty string when SAP reports no ID.
     */
    public String getId() {
        String sapId = (String)SapReflectionHelper.callMethod(
            getSapInstance(), "getId", null);
		if (sapId == null) {
			return "";
		}
        // strip splitter and list container segments from the path
        return sapId.replaceAll("/(splitterContainer|lcnt)(\\[\\d+])?", "");
    }

    public String getType() {
        return (String)SapReflectionHelper.callMethod(getSapInstance(), "getType", null);
    }

    public long getTypeAsNumber() {
        return ((Long)SapReflectionHelper.callMethod(getSapInstance(), "getTypeAsNumber", null)).longValue();
    }

    /**
     * Non-visual components have no window handle.
     */
    public int getHandle() {
        return 0;
    }

    /**
     * Non-visual components have no screen position: an empty rectangle.
     */
    protected Rectangle getScreenPosition() {
        return new Rectangle();
    }

    /**
     * Skips the grouping container types listed in GuiCollection and wraps the nearest other
     * ancestor. Returns null when there is none.
     */
    public GuiComponent getParent()	{
        Object sapParent = getParentSapObject(true);
        if (sapParent == null) {
            return null;
        }
        return (GuiComponent)SapWrapperManager.createWrapper(sapParent);
    }

    /**
     * return the SAP parent object without skipping of non standard parents in case such exists.
     */
    protected Object getRealParentSapObject() {
        return getParentSapObject(false);
    }

    /**
     * The walk stops at the first parent that is null, already seen, or not a skipped type. That
     * parent is returned as is.
     */
    private Object getParentSapObject(boolean ignoreNonSapControlParent) {
        Object parent = SapReflectionHelper.callMethod(getSapInstance(), "getParent", null);
        if (ignoreNonSapControlParent) {
            HashSet alreadySeen = new HashSet();
            // Original sapInstance might already be in the skip list,
            // so it is marked as seen to avoid looping back to it
            alreadySeen.add(getSapInstance());
            while (parent != null && !alreadySeen.contains(parent) && GuiCollection.shouldSkipParent(parent.getClass().getName())) {
                alreadySeen.add(parent);
                parent = SapReflectionHelper.callMethod(parent, "getParent", null);
            }
        }
        return parent;
    }
}
