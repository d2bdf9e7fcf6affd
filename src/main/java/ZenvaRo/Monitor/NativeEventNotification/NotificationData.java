/*
 * Base for queued notifications: keeps the window handle, and subclasses supply raiseEvent.
 */
package ZenvaRo.Monitor.NativeEventNotification;

public abstract class NotificationData {
	protected int hWnd;

	public NotificationData(int hWnd) {
		this.hWnd = hWnd;
	}

	public abstract void raiseEvent();

}
