/*
 * Maps a Swing component to the SAP main window it belongs to. getGuiMainWindow walks up the
 * component's parents to the first SAP frame, then asks SAP's window manager, whose class is
 * loaded once by name through SapClassLoaderHelper, for the menu ancestor of that frame's root
 * pane. The answer counts only if its class name is exactly the SAP main window class; otherwise,
 * or when any step finds nothing, null is returned. isGuiMainWindow runs the same lookup directly
 * on the component, without the frame search.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapClassLoaderHelper;
import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;

import java.awt.Component;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class GuiMainWindow extends GuiVContainer {

    private static final String SAP_CANONICAL_CLASS_NAME = "com.sap.platin.r3.control.GuiMainWindow";
    private static final String SAP_WINDOW_MANAGER_CANONICAL_CLASS_NAME = "com.sap.platin.base.util.GuiWindowManager";
    private static final String SAP_FRAME_CANONICAL_CLASS_NAME = "com.sap.platin.r3.control.sapawt.SAPFrame";
    private static Class sapWindowManagerClass = null;
	/**
	 * Set before the first lookup, so a failed class load is not retried and the cached null is
	 * returned.
	 */
	private static boolean sapWindowManagerClassSearchInvoked = false;

    public GuiMainWindow(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
    }

	private static Object getRawGuiMainWindowFromComponent(Component comp) {
		Class windowManagerClass = getGuiWindowManagerClass();
		if (windowManagerClass == null)
			return null;

		Object windowManager = SapReflectionHelper.callStaticMethod(windowManagerClass,
				"getWindowManager", null);
		if (windowManager == null)
			return null;

				
		// SwingUtilities.getRootPane returns null when comp has no JRootPane ancestor, and that
		// null is passed to the window manager unchanged.
		JRootPane root = SwingUtilities.getRootPane(comp);
		Object result = SapReflectionHelper.callMethod(windowManager, "getGuiWindowMenuAncestor",
				new Object[]{root});
		// Exact class-name equality rejects any other window type, including subclasses of the
		// main window class.
		if (result == null || !result.getClass().getName().equals(SAP_CANONICAL_CLASS_NAME))
			return null;

		return result;
	}

	public static boolean isGuiMainWindow(Component comp) {
		return (getRawGuiMainWindowFromComponent(comp) != null);
	}

	public static GuiMainWindow getGuiMainWindow(Component comp) {
		// find the first ancestor that is an SAPFrame and ask for the main window from there
		Component sapFrame = null;
		Component current_comp = comp;
		// The walk starts at comp itself, so comp may be the frame, and matching is by exact class
		// name.
		while (current_comp != null) {
			if (current_comp.getClass().getName().equals(SAP_FRAME_CANONICAL_CLASS_NAME)) {
				sapFrame = current_comp;
				break;
			}

			current_comp = current_comp.getParent();
		}

		if (sapFrame == null)
			return null;
		
		Object rawMainWindow = getRawGuiMainWindowFromComponent(sapFrame);
		if (rawMainWindow == null)
			return null;

		return (GuiMainWindow)SapWrapperManager.createWrapper(rawMainWindow);
	}

	private static Class getGuiWindowManagerClass() {
		if (sapWindowManagerClass == null && !sapWindowManagerClassSearchInvoked)	{
			sapWindowManagerClassSearchInvoked = true;

			ClassLoader cl = SapClassLoaderHelper.get();
			try {
				sapWindowManagerClass = Class.forName(SAP_WINDOW_MANAGER_CANONICAL_CLASS_NAME,
						true, cl);
			} catch (ClassNotFoundException e) {
				logger.warning("Can't find SAP class using classLoader="+cl);
			} 
		}
		
		return sapWindowManagerClass;
    }

}
