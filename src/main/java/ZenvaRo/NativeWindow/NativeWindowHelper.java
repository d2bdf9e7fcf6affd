/*
 * Converts between AWT or accessibility objects and native window handles. Handle-to-object
 * lookups ask each registered NativeWindowHandler in registration order and take the first
 * non-null answer. Component-to-handle lookups go through JAWT via the bridge, or else through
 * toolkit methods that initHWNDcalls finds by reflection. Each handle found that way is recorded
 * in a static map from a weakly referenced AccessibleContext to the handle, which
 * getNativeWindowHandleFromContext reads back. Both the save path and the read path drop entries
 * whose context has been collected.
 */
package ZenvaRo.NativeWindow;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Button;
import java.awt.Component;
import java.awt.Toolkit;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

/**
 *	Manages window handles for Win32 APIs.  Implements Strategy pattern on the AccessibleContext<>HWND mapping.
 *
 */

public class NativeWindowHelper {

    // map an accessible context to a window handle
    private static Hashtable contextToWindowHandleMap = new Hashtable();
    // list of strategies (NativeWindowHandler delegates) that we query for Window Handles
    private static Vector nativeWindowHandlers = new Vector();

    private static UiPathLogger logger = UiPathLoggerManager.getLogger();


	/**
	 * Returns true when JAWT is in use, or when at least one reflective toolkit method was found
	 * and its test call went through; a method that is found but fails its test call is still kept
	 * in its field.
	 */
	public static boolean initHWNDcalls() {

		// Look up the toolkit's native-window handle calls through reflection
		Class handleArgTypes[] = new Class[1];
		// The handle lookup is resolved with a single primitive int parameter, so only an int
		// overload of the toolkit method matches.
		handleArgTypes[0] = Integer.TYPE;

		Class componentArgTypes[] = new Class[1];
		try {
		    componentArgTypes[0] = Class.forName("java.awt.Component");
		} catch (ClassNotFoundException ex) {
		    debugString("Exception: " + ex.toString());
		}

		Object theArgs[] = new Object[1];
		boolean success = false;
		// Kept in the static field because getNativeWindowHandleFromComponent later invokes the
		// reflected method on this same toolkit instance.
		toolkit = Toolkit.getDefaultToolkit();

		// With JAWT no reflective lookup is done, so both method fields stay as they were.
		if (getAccessBridge().useJAWT_DLL()) {
			success = true;
		}
		else
		{
			try {
				javaGetComponentFromNativeWindowHandleMethod = toolkit.getClass().getMethod("getComponentFromNativeWindowHandle", handleArgTypes);
				if (javaGetComponentFromNativeWindowHandleMethod != null) {
					try {
						// test the function
						theArgs[0] = new Integer(1);
						// The probe handle 1 only checks that the call goes through; the returned
						// component is not used, and a null result still counts as success.
						Component c = (Component)javaGetComponentFromNativeWindowHandleMethod.invoke(toolkit, theArgs);
						success = true;
					} catch (InvocationTargetException ex) {
						debugString("Exception: " + ex.toString());
					} catch(IllegalAccessException ex) {
						debugString("Exception: " + ex.toString());
					}
				}
			} catch (NoSuchMethodException ex) {
				debugString("Exception: " + ex.toString());
			} catch (SecurityException ex) {
				debugString("Exception: " + ex.toString());
			}

			try {
				javaGetNativeWindowHandleFromComponentMethod = toolkit.getClass().getMethod("getNativeWindowHandleFromComponent", componentArgTypes);
				if (javaGetNativeWindowHandleFromComponentMethod != null) {
					try {
						// test the function
						theArgs[0] = new Button("OK");
						Integer i = (Integer)javaGetNativeWindowHandleFromComponentMethod.invoke(toolkit, theArgs);
						// success is shared by both probes, so true means at least one of them
						// worked, not both.
						success = true;
					} catch (InvocationTargetException ex) {
						debugString("Exception: " + ex.toString());
					} catch (IllegalAccessException ex) {
						debugString("Exception: " + ex.toString());
					} catch (Exception ex) {
						debugString("Exception: " + ex.toString());
					}
				}
			} catch (NoSuchMethodException ex) {
				debugString("Exception: " + ex.toString());
			} catch (SecurityException ex) {
				debugString("Exception: " + ex.toString());
			}
		}
		return success;
	}

	/**
	 * Adds a NativeWindowHandler to the set of NativeWindowHandlers
	 * that will be searched to find Window Handles
	 */
    public static void addNativeWindowHandler(NativeWindowHandler aNativeWindowHandler) {
	getAccessBridge().debugString("Start. " + aNativeWindowHandler.getClass());
        if (aNativeWindowHandler == null) throw new IllegalArgumentException();
	    // Handlers are searched in insertion order, so earlier ones take precedence; a Vector
	    // accepts the same handler twice.
	    nativeWindowHandlers.addElement(aNativeWindowHandler);
    }

	/**
	 * Removes a NativeWindowHandler from the set of NativeWindowHandlers
	 * that will be searched to find Window Handles
	 */
	public static boolean removeNativeWindowHandler(NativeWindowHandler aNativeWindowHandler) {
	getAccessBridge().debugString("Start. " + aNativeWindowHandler.getClass());
        if (aNativeWindowHandler == null) throw new IllegalArgumentException();
	    // removeElement drops only the first equal occurrence and reports whether one was found.
	    return nativeWindowHandlers.removeElement(aNativeWindowHandler);
    }


    /**
     * Inserts, updates or leaves the mapping for ac; for example, saving ac with 100, then with
     * 200, replaces the entry, and saving it again with 200 changes nothing. A null ac is ignored.
     */
    public static void saveContextToWindowHandleMapping(AccessibleContext ac, int windowHandle) {
		logger.trace("Start");
		if (ac == null){
			return;
		}
		Map.Entry entry = null;
		WeakReference contextRef = null;
		WeakReference foundRef = null;
		boolean found = false;
		int oldWinHandle = -1;
		// find AccessibleContext, dropping cleared references on the way
		for (Iterator iter = contextToWindowHandleMap.entrySet().iterator(); iter.hasNext(); ) {
			entry = (Map.Entry)iter.next();
			contextRef = (WeakReference)entry.getKey();
			// A collected context makes get() return null, which fails instanceof, so that entry
			// is removed through the iterator during the scan.
			if (contextRef.get() instanceof AccessibleContext) {
				// WeakReference keys compare by identity, so a map lookup cannot find ac; the scan
				// compares referents with equals instead.
				if (ac.equals(contextRef.get()) ) {
					found = true;
					foundRef = contextRef;
					oldWinHandle = ((Integer)entry.getValue()).intValue();
				}
			}
			else
			{
				logger.info("Removing 1 weak reference from saved context map");
				iter.remove();
			}
		}
		if (!found) {
			logger.trace("ac = " + ac + "; handle = " + windowHandle);
			contextToWindowHandleMap.put(new WeakReference<AccessibleContext>(ac), new Integer(windowHandle));
		} else if (oldWinHandle != windowHandle) {
			// window handle for ac changed, update it
			debugString("update ac = " + ac + "; new handle = " + windowHandle);
			// foundRef is the exact key object held by the map, so replace hits the existing
			// entry.
			contextToWindowHandleMap.replace(foundRef, new Integer(windowHandle));
		}
	}


    public static AccessibleContext getContextFromNativeWindowHandle(int winHandle)
    {
		// Returns null when no registered handler resolves the handle.
		Accessible root = getAccessibleFromNativeWindowHandle(winHandle);
		if (root != null)
		{
			return root.getAccessibleContext();
		}
		return null;
	}


	public static Accessible getAccessibleFromNativeWindowHandle(int winHandle) {
	    Accessible a = null;
	    int num = nativeWindowHandlers.size();
	    int i;
	
	    // The first non-null answer stops the loop; with no handlers registered the result is
	    // null.
	    for(i = 0; i < num; i++) {
	    a = ((NativeWindowHandler)nativeWindowHandlers .elementAt(i)).getAccessibleFromNativeWindowHandle(winHandle);
	    if (a != null) {
		    break;
	    }
	    }
	    return a;
	}

	public static Component getComponentFromNativeWindowHandle(int winHandle) {
	    Component c = null;
	    int num = nativeWindowHandlers.size();
	    int i;
	
	    for(i = 0; i < num; i++) {
	    c = ((NativeWindowHandler)nativeWindowHandlers .elementAt(i)).getComponentFromNativeWindowHandle(winHandle);
	    if (c != null) {
		    break;
	    }
	    }
	    return c;
	}

    /**
     * Returns the stored handle for ac, or 0 when there is no live mapping.
     */
    public static int getNativeWindowHandleFromContext(AccessibleContext ac) {
		int winHandle = 0;
		Map.Entry entry = null;
		WeakReference contextRef = null;

		Enumeration enumObj = contextToWindowHandleMap.keys();
		// This pass only logs each key's referent at trace level and does not change the map.
		while (enumObj.hasMoreElements()) {
			logger.trace("next elem = " + ((WeakReference)enumObj.nextElement()).get());
		}

		// find AccessibleContext
		for (Iterator iter = contextToWindowHandleMap.entrySet().iterator(); iter.hasNext(); ) {
			entry = (Map.Entry)iter.next();
			contextRef = (WeakReference)entry.getKey();
			// Cleared references are removed here as in saveContextToWindowHandleMapping.
			if (contextRef.get() instanceof AccessibleContext) {
				if (ac.equals(contextRef.get()) ) {
					Integer storedHandle = (Integer)entry.getValue();
					if( storedHandle != null){
						winHandle = storedHandle.intValue();
					}					
				}
			}
			else
			{
				logger.info("Removing 1 weak reference from saved context map");
				iter.remove();
			}
		}
		// A mapping stored with handle 0 cannot be told apart from no mapping.
		if (winHandle != 0) {
			logger.info("Returning " + winHandle);
			return winHandle;
		}

		logger.info("Returning 0. ac = " + ac); // we didn't find a mapping
		return 0;
    }


	/**
	 * Gets the HWND through JAWT if it is in use, otherwise through
	 * the toolkit method found by initHWNDcalls; returns -1 on failure
	 */
	public static int getNativeWindowHandleFromComponent(Component c) {

		int HWND;
		// Either branch records a handle it finds, so getNativeWindowHandleFromContext can later
		// find it by the component's context.
		if (getAccessBridge().useJAWT_DLL()) {
			// Use the NativeWindowHandler for JAWT
			debugString("**** calling jawtGetNativeWindowHandleFromComponent");
			HWND = getAccessBridge().jawtGetNativeWindowHandleFromComponent(c);
			// JAWT returning 0 counts as failure and falls through to -1.
			if (HWND != 0) {
				// A component with no accessible context passes null, which
				// saveContextToWindowHandleMapping ignores.
				saveContextToWindowHandleMapping(c.getAccessibleContext(), HWND);
				return HWND;
			}
		} else {
			// Use the toolkit method looked up through reflection
			Object theArgs[] = new Object[1];

			debugString("*** calling javaGetNativeWindowHandleFromComponent");
			// Stays null until initHWNDcalls finds the toolkit method, in which case this path
			// returns -1.
			if (javaGetNativeWindowHandleFromComponentMethod != null) {
				try {
					theArgs[0] = c;
					Integer i = (Integer)javaGetNativeWindowHandleFromComponentMethod.invoke(toolkit, theArgs);
					if (i != null) {
						HWND = i.intValue();
						saveContextToWindowHandleMapping(c.getAccessibleContext(), HWND);
						return HWND;
					}
				} catch (InvocationTargetException ex) {
					debugString("Exception: " + ex.toString());
				} catch(IllegalAccessException ex) {
					debugString("Exception: " + ex.toString());
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the HWND of the first Component's parent
	 * that we find in the ancestor hierarchy that is not lightweight --
	 * return -1 if we don't find one
	 */

	public static int getFirstNativeWindowHandleFromComponent(Component top) {
		Component c = top;

        while (c != null) {
		    if (!c.isLightweight()) {
                // Lightweight components have no native window of their own, so the walk stops at
                // the first heavyweight ancestor; if that lookup fails, -1 is returned without
                // climbing further.
                return getNativeWindowHandleFromComponent(c);
		    }
		    c = c.getParent();
	    }
	    return -1;
	}

	public static void debugString(String s) {
		    getAccessBridge().debugString(s);
	}

	/**
	 * Every bridge call here, including debug output, goes through this shared static bridge
	 * instance.
	 */
	private static UiPathBridgeImpl getAccessBridge(){
		return UiPathBridgeImpl.theAccessBridge;
	}

	// methods we call through introspection to get the Window handle
	public static Method javaGetComponentFromNativeWindowHandleMethod;
	/**
	 * Set by initHWNDcalls and invoked on toolkit by getNativeWindowHandleFromComponent.
	 */
	public static Method javaGetNativeWindowHandleFromComponentMethod;
	public static Toolkit toolkit;

}
