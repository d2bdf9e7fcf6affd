/*
 * Gives scripting code the running SAP GUI application as a wrapper. The SAP application class is
 * looked up once by name through the loader from SapClassLoaderHelper and cached in static fields.
 * currentApplication calls that class's static currentApplication method reflectively and wraps
 * the result through SapWrapperManager. Null is returned when the class can't be loaded or no
 * application object comes back.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapClassLoaderHelper;
import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;

public class GuiApplication extends GuiContainerImpl {

    public static final String SAP_CANONICAL_CLASS_NAME = "com.sap.platin.base.application.GuiApplication";
    private static Class sapClass = null;
	/**
	 * Set before the first lookup, so a failed Class.forName is tried only once and later calls
	 * get the cached null.
	 */
	private static boolean sapClassSearchInvoked = false;

    public GuiApplication(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

	public static GuiApplication currentApplication() {
		Class sapClass = getGuiApplicationClass();
		if (sapClass == null)
			return null;

		Object sapObject = SapReflectionHelper.callStaticMethod(sapClass,
				"currentApplication", null);

		if (sapObject == null)
			return null;

		return (GuiApplication)SapWrapperManager.createWrapper(sapObject);
	}

	private static Class getGuiApplicationClass() {
		if (sapClass == null && !sapClassSearchInvoked)	{
			sapClassSearchInvoked = true;

			ClassLoader cl = SapClassLoaderHelper.get();
			try {
				// Passing true runs the class's static initializers, inside the SAP class loader.
				sapClass = Class.forName(SAP_CANONICAL_CLASS_NAME, true, cl);
			} catch (ClassNotFoundException e) {
				logger.warning("Can't find SAP class using classLoader="+cl);
			} 
		}
		
		return sapClass;	
	}
}
