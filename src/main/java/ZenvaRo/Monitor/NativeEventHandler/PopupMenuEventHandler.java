package ZenvaRo.Monitor.NativeEventHandler;

import ZenvaRo.Monitor.NativeEventNames;

import com.sun.java.accessibility.util.SwingEventMonitor;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Reports one of a popup menu's events (about to show, about to hide, or canceled) for the popup.
 */
public class PopupMenuEventHandler extends AbstractNativeEventHandler implements PopupMenuListener {

	public PopupMenuEventHandler(String eventName) {
		super(eventName);
	}

	protected void addListener() {
		SwingEventMonitor.addPopupMenuListener(this);
	}

	protected void removeListener() {
		SwingEventMonitor.removePopupMenuListener(this);
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		report(NativeEventNames.POPUP_MENU_VISIBLE_EVENT_NAME, event.getSource());
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
		report(NativeEventNames.POPUP_MENU_INVISIBLE_EVENT_NAME, event.getSource());
	}

	public void popupMenuCanceled(PopupMenuEvent event) {
		report(NativeEventNames.POPUP_MENU_CANCELED_EVENT_NAME, event.getSource());
	}

	// a popup menu about to show is in no window yet: its events are reported for the component
	// that opened it (a combo box, the source of its popup's events, reports its own)
	private void report(String eventName, Object source) {
		Object invoker = source instanceof JPopupMenu ? ((JPopupMenu) source).getInvoker() : null;
		reportIfHandled(eventName, invoker != null ? invoker : source);
	}
}
