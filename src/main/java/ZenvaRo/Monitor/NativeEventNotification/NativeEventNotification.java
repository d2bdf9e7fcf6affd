/*
 * Holds one accessibility event: its source context, role string, event name, event data and
 * server pids. raiseEvent passes these, together with the inherited window handle, to
 * raiseNativeEvent on the shared theAccessBridge, and the notifier thread calls it for each queued
 * item.
 */
package ZenvaRo.Monitor.NativeEventNotification;

import ZenvaRo.UiPathBridgeImpl;

import javax.accessibility.AccessibleContext;

public class NativeEventNotification extends NotificationData {
	private AccessibleContext accCtx;
	private String accessibleRole;
	private String eventName;
	private String eventData;
	private int[] serverPids;

	public NativeEventNotification(int hWnd, AccessibleContext accCtx, String accessibleRole, String eventName, String eventData, int[] serverPids) {
		super(hWnd);
		this.accCtx = accCtx;
		this.accessibleRole = accessibleRole;
		this.eventName = eventName;
		this.eventData = eventData;
		this.serverPids = serverPids;
	}

	@Override
	public void raiseEvent() {
		UiPathBridgeImpl.theAccessBridge.raiseNativeEvent(accCtx, hWnd, accessibleRole, eventName, eventData, serverPids);
	}

}
