/*
 * An instance serves the one event name it is built with. Each listener method fires on it, and
 * reportIfHandled drops the calls whose name differs, so a menu-selected handler ignores deselect
 * and cancel.
 */
package ZenvaRo.Monitor.NativeEventHandler;

import ZenvaRo.Monitor.NativeEventNames;

import com.sun.java.accessibility.util.SwingEventMonitor;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Reports one of a menu's events (selected, deselected or canceled) for the menu.
 */
public class MenuEventHandler extends AbstractNativeEventHandler implements MenuListener {

	public MenuEventHandler(String eventName) {
		super(eventName);
	}

	protected void addListener() {
		SwingEventMonitor.addMenuListener(this);
	}

	protected void removeListener() {
		SwingEventMonitor.removeMenuListener(this);
	}

	/**
	 * The source is the menu the event came from; getElement turns it into the accessible context
	 * the search uses.
	 */
	public void menuSelected(MenuEvent event) {
		reportIfHandled(NativeEventNames.MENU_SELECTED_EVENT_NAME, event.getSource());
	}

	public void menuDeselected(MenuEvent event) {
		reportIfHandled(NativeEventNames.MENU_DESELECTED_EVENT_NAME, event.getSource());
	}

	public void menuCanceled(MenuEvent event) {
		reportIfHandled(NativeEventNames.MENU_CANCELED_EVENT_NAME, event.getSource());
	}
}
