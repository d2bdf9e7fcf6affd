package ZenvaRo.Monitor.NativeEventHandler;

import ZenvaRo.AccessibleUtils.AccessibleContextUtils;
import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.accessibility.AccessibleContext;

/**
 * Listens to the application's events of one kind while at least one server process has a filter
 * for them, and reports each event for its element to the bridge's NativeEventsService.
 * Subclasses only add and remove their listener and map their events to elements.
 */
public abstract class AbstractNativeEventHandler {
	protected static final UiPathLogger logger = UiPathLoggerManager.getLogger();

	private final String eventName;
	// server process id -> number of its filters for this event
	private final Hashtable filterCountByServerPid = new Hashtable();
	// the keys of filterCountByServerPid, read on the event threads without locking
	private volatile int[] activeServerPids = new int[0];

	protected AbstractNativeEventHandler(String eventName) {
		this.eventName = eventName;
	}

	public String getEventName() {
		return eventName;
	}

	public synchronized void startListening(int serverPid) {
		Integer key = Integer.valueOf(serverPid);
		Integer count = (Integer) filterCountByServerPid.get(key);
		filterCountByServerPid.put(key, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
		boolean wasListening = activeServerPids.length != 0;
		updateActiveServerPids();
		if (!wasListening) {
			logger.info("Start listening for " + eventName);
			addListener();
		}
	}

	public synchronized void stopListening(int serverPid) {
		Integer key = Integer.valueOf(serverPid);
		Integer count = (Integer) filterCountByServerPid.get(key);
		// a server process with no filter for this event has nothing to stop
		if (count == null)
			return;
		if (count.intValue() > 1) {
			filterCountByServerPid.put(key, Integer.valueOf(count.intValue() - 1));
			return;
		}
		filterCountByServerPid.remove(key);
		if (filterCountByServerPid.isEmpty()) {
			logger.info("Stop listening for " + eventName);
			removeListener();
		}
		updateActiveServerPids();
	}

	private void updateActiveServerPids() {
		int[] pids = new int[filterCountByServerPid.size()];
		Enumeration keys = filterCountByServerPid.keys();
		for (int i = 0; i < pids.length; i++) {
			pids[i] = ((Integer) keys.nextElement()).intValue();
		}
		activeServerPids = pids;
	}

	protected abstract void addListener();

	protected abstract void removeListener();

	protected void reportEvent(AccessibleContext element, String eventData) {
		UiPathBridgeImpl.theAccessBridge.getNativeEventsService().processNativeEvent(element, eventName, eventData, activeServerPids);
	}

	/**
	 * For a listener of several events: reports the event of the source component when it is this
	 * handler's event.
	 */
	protected void reportIfHandled(String eventName, Object component) {
		if (this.eventName.equals(eventName))
			reportEvent(getElement(component), "");
	}

	protected void reportMutation(AccessibleContext element) {
		int hWnd = AccessibleContextUtils.getTopLevelWindowHandleFromAccessibleContext(element);
		if (hWnd != 0) {
			UiPathBridgeImpl.theAccessBridge.getNativeEventsService().raiseMutationEvent(hWnd, activeServerPids);
		} else {
			logger.warning("Could not extract top level window for event " + eventName);
		}
	}

	/**
	 * The element of an event's source component, as the search sees it.
	 */
	protected static AccessibleContext getElement(Object component) {
		return CustomTranslator.getAccessible((Component) component).getAccessibleContext();
	}
}
