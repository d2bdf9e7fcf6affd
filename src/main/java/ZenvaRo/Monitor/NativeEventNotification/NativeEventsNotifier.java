/*
 * Runs one background thread that drains the NotificationDataHandler queue and calls raiseEvent on
 * each item, so events are raised off the caller's thread. A counter of monitored events drives
 * the thread's life. The first increase starts the thread, and the decrease that brings the count
 * back to zero stops it by queuing a null item and joining.
 */
package ZenvaRo.Monitor.NativeEventNotification;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.util.Vector;

public class NativeEventsNotifier {
	private static final UiPathLogger logger = UiPathLoggerManager.getLogger();
	private final NotificationDataHandler notificationDataHandler;
	private int monitoredEventsCount;
	private Thread notifierThread;

	public NativeEventsNotifier(NotificationDataHandler notificationDataHandler) {
		this.notificationDataHandler = notificationDataHandler;
		this.monitoredEventsCount = 0;
		this.notifierThread = null;
	}

	public void increaseMonitoredEventsCount() {
		monitoredEventsCount++;
		if (notifierThread == null) {
			startNotifierThread();
		}
	}

	/**
	 * Decreases at zero are ignored, so the count never goes negative and an extra call cannot
	 * stop the thread twice.
	 */
	public void decreaseMonitoredEventsCount() {
		if (monitoredEventsCount > 0) {
			monitoredEventsCount--;

			if (monitoredEventsCount == 0 && notifierThread != null) {
				stopNotifierThread();
			}
		}
	}

	private void startNotifierThread() {
		logger.info("Starting notifier thread");
		notifierThread = new Thread(new NotifyEventsRunnable());
		notifierThread.start();

	}

	private void stopNotifierThread() {
		logger.info("Stopping notifier thread");
		// A null entry is the stop marker. The runner still raises the rest of the batch that
		// holds it, then exits.
		notificationDataHandler.send(null);
		try {
			notifierThread.join();
			// The field is cleared only after join returns. If join is interrupted it stays set,
			// and a later increase will not start a new thread.
			notifierThread = null;
		} catch (InterruptedException e) {
			logger.exception("Exception while stopping the notifier thread", e);
		}

	}

	protected class NotifyEventsRunnable implements Runnable {
		public void run() {
			boolean running = true;
			while (running) {
				// Blocks until at least one item is queued, then takes the whole pending batch at
				// once.
				Vector dataList = notificationDataHandler.receive();
				if (dataList == null) {
					// receive() is not expected to return null. Ending thread
					logger.error("Unexpected state");
					break;
				}

				for (int dataIndex = 0; dataIndex < dataList.size(); dataIndex++) {
					NotificationData data = (NotificationData) dataList.get(dataIndex);
					// Seeing the marker ends the outer loop after this batch, not at once.
					if (data == null) {
						running = false;
					} else {
						data.raiseEvent();
					}
				}
			}
		}
	}
}
