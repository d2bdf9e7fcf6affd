package ZenvaRo.Monitor.NativeEventHandler;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Reports the AWT input events (mouse, key, focus) of one id, from any component of the
 * application. The event data is the mouse button number or the key's text, else empty.
 */
public class AWTEventHandler extends AbstractNativeEventHandler implements AWTEventListener {
	private final long eventMask;
	private final int eventId;

	public AWTEventHandler(String eventName, long eventMask, int eventId) {
		super(eventName);
		this.eventMask = eventMask;
		this.eventId = eventId;
	}

	protected void addListener() {
		Toolkit.getDefaultToolkit().addAWTEventListener(this, eventMask);
	}

	protected void removeListener() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
	}

	public void eventDispatched(AWTEvent event) {
		if (event.getID() != eventId)
			return;
		String eventData = "";
		if (event instanceof MouseEvent) {
			eventData = String.valueOf(((MouseEvent) event).getButton());
		} else if (event instanceof KeyEvent) {
			eventData = KeyEvent.getKeyText(((KeyEvent) event).getKeyCode());
		}
		reportEvent(getElement(event.getSource()), eventData);
	}
}
