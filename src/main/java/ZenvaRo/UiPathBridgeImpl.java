package ZenvaRo;

import ZenvaRo.AccessibleUtils.AccessibleComponentUtils;
import ZenvaRo.AccessibleUtils.AccessibleContextUtils;
import ZenvaRo.AccessibleUtils.AccessibleTableUtils;
import ZenvaRo.CustomAccessible.CustomAccessible;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Monitor.EventTargetDetails;
import ZenvaRo.Monitor.NativeEventsService;
import ZenvaRo.NativeWindow.NativeWindowHandler;
import ZenvaRo.NativeWindow.NativeWindowHelper;
import ZenvaRo.Utils.JreVersionService;

import com.sun.java.accessibility.util.EventQueueMonitor;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

/*---------------------------------------------------------------------
UiPathBridgeImpl is loaded by the application's JVM as an assistive technology
(-Djavax.accessibility.assistive_technologies=ZenvaRo.UiPathBridgeImpl). It owns the shared
helpers and is the link to the native side, whose calls go through the native methods below.
---------------------------------------------------------------------*/
public class UiPathBridgeImpl implements NativeWindowHandler {
	public static final String NATIVE_LIBRARY_NAME = "ZenvaRoBridge";

	public static UiPathBridgeImpl theAccessBridge;

	private UiPathLogger logger;
	private JreVersionService jreVersionService;
	private AccessibleContextUtils accContextUtils;
	private AccessibleComponentUtils accComponentUtils;
	private AccessibleTableUtils accTableUtils;
	private NativeEventsService nativeEventsService;
	// roles whose children are read from the AWT container rather than from the accessible
	private final Vector useComponentChildrenSearchRoles = new Vector();

	public UiPathBridgeImpl() {
		// the native side must be there before anything logs
		System.loadLibrary(NATIVE_LIBRARY_NAME);
		theAccessBridge = this;
		logger = UiPathLoggerManager.getLogger();

		jreVersionService = new JreVersionService();
		accContextUtils = new AccessibleContextUtils();
		accComponentUtils = new AccessibleComponentUtils();
		accTableUtils = new AccessibleTableUtils();
		useComponentChildrenSearchRoles.add(AccessibleRole.PANEL);
		// the JDK's event monitors, which the event handlers listen through, learn the windows from
		// their events: start them before the first window opens
		EventQueueMonitor.maybeInitialize();
		nativeEventsService = new NativeEventsService();

		NativeWindowHelper.addNativeWindowHandler(this);
		NativeWindowHelper.initHWNDcalls();
		UiPathLoggerManager.scheduleUpdateLogSeverity();
		logger.info("Bridge loaded");
	}

	public JreVersionService getJreVersionService() {
		return jreVersionService;
	}

	public AccessibleContextUtils getAccContextUtils() {
		return accContextUtils;
	}

	public AccessibleComponentUtils getAccComponentUtils() {
		return accComponentUtils;
	}

	public AccessibleTableUtils getAccTableUtils() {
		return accTableUtils;
	}

	public NativeEventsService getNativeEventsService() {
		return nativeEventsService;
	}

	public Vector getUseComponentChildrenSearchRoles() {
		return useComponentChildrenSearchRoles;
	}

	/**
	 * True when both contexts stand for the same UI element: the same object, equal objects,
	 * custom accessibles over the same source, or fresh contexts (e.g. table cells) of the same
	 * class at the same index of the same parent.
	 */
	public boolean isSameObject(AccessibleContext first, AccessibleContext second) {
		if (first == second) {
			return true;
		}
		if (first == null || second == null) {
			return false;
		}
		if (first.equals(second)) {
			return true;
		}
		if (first instanceof CustomAccessible && second instanceof CustomAccessible) {
			Object firstSource = ((CustomAccessible)first).getSource();
			return firstSource != null && firstSource.equals(((CustomAccessible)second).getSource());
		}
		if (first.getClass() != second.getClass() || first.getAccessibleIndexInParent() != second.getAccessibleIndexInParent()) {
			return false;
		}
		Accessible firstParent = first.getAccessibleParent();
		return firstParent != null && firstParent.equals(second.getAccessibleParent());
	}

	public AccessibleContext getParentElement(AccessibleContext accCtx) {
		return accContextUtils.getAccessibleParentFromContext(accCtx);
	}

	/**
	 * The element's value: its text, else its accessible value; null when it has neither.
	 */
	public String getElementValue(AccessibleContext accCtx) {
		if (accCtx == null) {
			return null;
		}
		try {
			AccessibleText accText = accCtx.getAccessibleText();
			if (accText != null) {
				StringBuffer text = new StringBuffer();
				for (int i = 0; i < accText.getCharCount(); i++) {
					text.append(accText.getAtIndex(AccessibleText.CHARACTER, i));
				}
				return text.toString();
			}
			AccessibleValue accValue = accCtx.getAccessibleValue();
			if (accValue != null && accValue.getCurrentAccessibleValue() != null) {
				return accValue.getCurrentAccessibleValue().toString();
			}
		} catch (Exception ex) {
			logger.exception("Failed to get the value of " + accCtx, ex);
		}
		return null;
	}

	/**
	 * Window handles come from JAWT.
	 */
	public boolean useJAWT_DLL() {
		return true;
	}

	/*
	 * NativeWindowHandler: the open window whose handle it is
	 */

	public Component getComponentFromNativeWindowHandle(int winHandle) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].isDisplayable() && jawtGetNativeWindowHandleFromComponent(windows[i]) == winHandle) {
				return windows[i];
			}
		}
		return null;
	}

	public Accessible getAccessibleFromNativeWindowHandle(int winHandle) {
		Component window = getComponentFromNativeWindowHandle(winHandle);
		return window instanceof Accessible ? (Accessible)window : null;
	}

	/*
	 * Calls to the native side
	 */

	public native void debugString(String message);

	public native int jawtGetNativeWindowHandleFromComponent(Component component);

	public native void raiseNativeEvent(AccessibleContext accCtx, int hWnd, String role, String eventName, String eventData, int[] serverPids);

	public native void raiseNativeEventMatchedSync(EventTargetDetails[] eventTargetDetails, int hWnd, String eventName, String eventData);

	public native void raiseMutationEvent(int hWnd, int[] serverPids);

	public native void logPerformanceMetric(long nanoseconds, String category, String stage);

	public native int getMinEnabledLogSeverity();
}
