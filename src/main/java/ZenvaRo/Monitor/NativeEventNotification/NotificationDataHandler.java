/*
 * Passes notifications from producers to the notifier thread. send appends under this object's
 * lock and wakes waiters. receive waits until the list is non-empty, then swaps in a new list and
 * returns the old one as one batch. Null entries are accepted as stop markers.
 */
package ZenvaRo.Monitor.NativeEventNotification;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.util.Vector;

public class NotificationDataHandler {
	private static final UiPathLogger logger = UiPathLoggerManager.getLogger();
	private Vector notificationData;

	public NotificationDataHandler() {
		notificationData = new Vector();
	}

	public synchronized void send(NotificationData notification) {
		notificationData.add(notification);
		notifyAll(); // wake up sleeping receiver
	}

	public synchronized Vector receive() {
		try {
			while (notificationData.size() == 0) {
				wait();
			}
		} catch (InterruptedException e) {
			// An interrupt ends the wait early and the flag is restored, so the returned batch may
			// be empty.
			Thread.currentThread().interrupt();
			logger.exception("Exception while receiving data", e);
		}

		// Swapping hands the whole batch to the caller, who can iterate it outside the lock while
		// new sends go to the fresh list.
		Vector res = notificationData;
		notificationData = new Vector();
		return res;
	}
}
