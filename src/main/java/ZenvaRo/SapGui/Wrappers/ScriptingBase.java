/*
 * Base holder for a SAP scripting object: it keeps the instance, its runtime class and the
 * scripting result type, all fixed at construction, and a logger shared by subclasses.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.SapGui.SapScriptingResultType;

public class ScriptingBase
{
    protected static final UiPathLogger logger = UiPathLoggerManager.getLogger();

    private final Object sapObject;
    private final Class sapClass;
    private final SapScriptingResultType scriptingType;

    public ScriptingBase( Object sapObject, SapScriptingResultType scriptingType )
    {
        this.sapObject = sapObject;
        // A null object gives a null class instead of failing.
        this.sapClass = sapObject != null ? sapObject.getClass() : null;
        this.scriptingType = scriptingType;
    }

    public Class getSapClass()
    {
        return sapClass;
    }

    public Object getSapInstance()
    {
        return sapObject;
    }

    public SapScriptingResultType getSapScriptingResultType()
    {
        return scriptingType;
    }
}
