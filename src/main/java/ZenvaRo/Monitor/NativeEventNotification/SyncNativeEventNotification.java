/*
 * Carries the EventTargetDetails matched for one event, together with the event name and data.
 * raiseEvent passes them, with the inherited window handle, to raiseNativeEventMatchedSync on the
 * shared theAccessBridge.
 */
package ZenvaRo.Monitor.NativeEventNotification;

import ZenvaRo.Monitor.EventTargetDetails;
import ZenvaRo.UiPathBridgeImpl;

public class SyncNativeEventNotification extends NotificationData {
	private EventTargetDetails[] eventTargetDetails;
	private String eventName;
	private String eventData;

	public SyncNativeEventNotification(int hWnd, EventTargetDetails[] eventTargetDetails, String eventName, String eventData) {
		super(hWnd);
		this.eventTargetDetails = eventTargetDetails;
		this.eventName = eventName;
		this.eventData = eventData;
	}

	@Override
	public void raiseEvent() {
		UiPathBridgeImpl.theAccessBridge.raiseNativeEventMatchedSync(eventTargetDetails, hWnd, eventName, eventData);
	}

}
