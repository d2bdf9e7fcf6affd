/*
 * Maps an event name from NativeEventNames to a new handler object by testing the name against
 * each constant in turn and returning on the first match. Mouse, key and focus names become
 * AWTEventHandler instances that carry the AWT event mask to subscribe with and the event id to
 * keep. Text and selection changes become AccessiblePropertyChangeHandler instances keyed by an
 * AccessibleContext property name, and the other names get their own handler classes. Nothing is
 * registered or started here, so the caller owns the returned handler. A name with no match is
 * logged as an error and yields null, which callers must check.
 */
package ZenvaRo.Monitor;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Monitor.NativeEventHandler.AbstractNativeEventHandler;
import ZenvaRo.Monitor.NativeEventHandler.AccessiblePropertyChangeHandler;
import ZenvaRo.Monitor.NativeEventHandler.AWTEventHandler;
import ZenvaRo.Monitor.NativeEventHandler.CellSelectedHandler;
import ZenvaRo.Monitor.NativeEventHandler.CellValueChangedHandler;
import ZenvaRo.Monitor.NativeEventHandler.ElementMutatedHandler;
import ZenvaRo.Monitor.NativeEventHandler.EnabledChangedHandler;
import ZenvaRo.Monitor.NativeEventHandler.MenuEventHandler;
import ZenvaRo.Monitor.NativeEventHandler.PopupMenuEventHandler;

import java.awt.AWTEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;

/**
 * Creates the handler of each event name.
 */
public class NativeEventsFactory {
	/**
	 * Shared by every call, and used only to report an event name that has no handler.
	 */
	private static final UiPathLogger logger = UiPathLoggerManager.getLogger();

	/**
	 * A new handler for the event name, not yet listening; null for an unknown name.
	 */
	public static AbstractNativeEventHandler createNativeEventForEventName(String eventName) {
		// Comparing constant-first makes a null eventName fall through every test to the error
		// path instead of throwing.
		if (NativeEventNames.MOUSE_CLICKED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.MOUSE_EVENT_MASK, MouseEvent.MOUSE_CLICKED);
		if (NativeEventNames.MOUSE_PRESSED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.MOUSE_EVENT_MASK, MouseEvent.MOUSE_PRESSED);
		if (NativeEventNames.MOUSE_RELEASED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.MOUSE_EVENT_MASK, MouseEvent.MOUSE_RELEASED);
		if (NativeEventNames.MOUSE_ENTERED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.MOUSE_EVENT_MASK, MouseEvent.MOUSE_ENTERED);
		if (NativeEventNames.MOUSE_EXITED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.MOUSE_EVENT_MASK, MouseEvent.MOUSE_EXITED);
		// Mouse movement needs the motion mask, not the plain mouse mask, because AWT delivers
		// MOUSE_MOVED only to listeners enabled for motion events.
		if (NativeEventNames.MOUSE_MOVED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.MOUSE_MOTION_EVENT_MASK, MouseEvent.MOUSE_MOVED);
		if (NativeEventNames.KEY_PRESSED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.KEY_EVENT_MASK, KeyEvent.KEY_PRESSED);
		if (NativeEventNames.FOCUS_GAINED_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.FOCUS_EVENT_MASK, FocusEvent.FOCUS_GAINED);
		if (NativeEventNames.FOCUS_LOST_EVENT_NAME.equals(eventName))
			return new AWTEventHandler(eventName, AWTEvent.FOCUS_EVENT_MASK, FocusEvent.FOCUS_LOST);
		if (NativeEventNames.TEXT_CHANGED_EVENT_NAME.equals(eventName))
			return new AccessiblePropertyChangeHandler(eventName, AccessibleContext.ACCESSIBLE_TEXT_PROPERTY);
		if (NativeEventNames.SELECTION_CHANGED_EVENT_NAME.equals(eventName))
			return new AccessiblePropertyChangeHandler(eventName, AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY);
		// True is passed for the enabled name and false for the disabled name, so one class serves
		// both.
		if (NativeEventNames.ENABLED_EVENT_NAME.equals(eventName))
			return new EnabledChangedHandler(eventName, true);
		if (NativeEventNames.DISABLED_EVENT_NAME.equals(eventName))
			return new EnabledChangedHandler(eventName, false);
		if (NativeEventNames.CELL_VALUE_CHANGED_EVENT_NAME.equals(eventName))
			return new CellValueChangedHandler();
		if (NativeEventNames.CELL_SELECTED_EVENT_NAME.equals(eventName))
			return new CellSelectedHandler();
		if (NativeEventNames.ELEMENT_MUTATED_EVENT_NAME.equals(eventName))
			return new ElementMutatedHandler();
		// Each menu family shares one handler class, and the handler is given the event name
		// itself.
		if (NativeEventNames.MENU_SELECTED_EVENT_NAME.equals(eventName)
				|| NativeEventNames.MENU_DESELECTED_EVENT_NAME.equals(eventName)
				|| NativeEventNames.MENU_CANCELED_EVENT_NAME.equals(eventName))
			return new MenuEventHandler(eventName);
		if (NativeEventNames.POPUP_MENU_VISIBLE_EVENT_NAME.equals(eventName)
				|| NativeEventNames.POPUP_MENU_INVISIBLE_EVENT_NAME.equals(eventName)
				|| NativeEventNames.POPUP_MENU_CANCELED_EVENT_NAME.equals(eventName))
			return new PopupMenuEventHandler(eventName);
		logger.error("No handler for event " + eventName);
		return null;
	}
}

