/*
 * Carries a window handle and server pid array, and raiseEvent forwards both to raiseMutationEvent
 * on the shared theAccessBridge.
 */
package ZenvaRo.Monitor.NativeEventNotification;

import ZenvaRo.UiPathBridgeImpl;

public class MutationEventNotification extends NotificationData {
	private int[] serverPids;

	public MutationEventNotification(int hWnd, int serverPids[]) {
		super(hWnd);
		this.serverPids = serverPids;
	}

	@Override
	public void raiseEvent() {
		UiPathBridgeImpl.theAccessBridge.raiseMutationEvent(hWnd, serverPids);
	}

}
