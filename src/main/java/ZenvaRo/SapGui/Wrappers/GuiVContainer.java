package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;

/**
 * Wrapper class for the GuiVContainer COM interface.
 * 
 * This interface represents the base for SAP GUI visual components
 * which have children.
 */
public class GuiVContainer extends GuiVComponent implements GuiContainer
{
    public GuiVContainer(Object obj, SapScriptingResultType callerResultType)
    {
        super(obj, callerResultType);
    }

    /**
     * Returns all visual child components.
     * @return GuiCollection
     */
    public GuiCollection getChildren()
    {
        Object sapCollection = SapReflectionHelper.callMethod(getSapInstance(), "getChildren", null);
        if (sapCollection == null)
        {
            // A null from the control is passed on as null, not as an empty collection.
            return null;
        }
        
        return (GuiCollection)SapWrapperManager.createWrapper(sapCollection);
    }

    /**
     * Returns a component specified by its name.
     * @param id - control name
     * @return GuiVComponent
     */
    public GuiVComponent findByNameEx(String id, final int selectInputFields)
    {
        // selectInputFields is passed boxed as a Long. A null result gives null rather than a
        // wrapper.
        Object sapObject = SapReflectionHelper.callMethod(getSapInstance(), "findByNameEx", new Object[]{id, Long.valueOf(selectInputFields)});
        if (sapObject == null)
        {
            return null;
        }
        
        return (GuiVComponent)SapWrapperManager.createWrapper(sapObject);
    }
}
