import ZenvaRo.Monitor.NativeEventData.ElementNativeEventData;
import ZenvaRo.Monitor.NativeEventData.FilterId;
import ZenvaRo.Monitor.NativeEventData.NativeEventData;
import ZenvaRo.Monitor.NativeEventData.SelectorNativeEventData;
import ZenvaRo.Monitor.NativeEventNames;
import ZenvaRo.Monitor.NativeEventsService;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.accessibility.AccessibleContext;

/**
 * The native side's part of monitoring events: it adds event filters, the user clicks, and the
 * native side is told of the clicks until it removes the filters.
 */
public class MonitorJobs {
	// the process id of the native side (a server process) that owns the filters
	static final int SERVER_PID = 4242;

	static void run(AccessibleContext window) throws Exception {
		SearchResult ok = SearchJobs.find(window, new AttributesContainer[] { SearchJobs.tag("role", "push button", "name", "OK") },
			SearchType.FIND_FIRST, 1, false).resultsCollection.searchResults[0];
		NativeEventsService service = UiPathBridgeImpl.theAccessBridge.getNativeEventsService();

		System.out.println("(j) filters: 1 for clicks on OK (matched by the native side), 2 for clicks on [name=main]/[push button OK] (matched here); click OK");
		service.refreshMonitoredEvents(filters(ok.element), new NativeEventData[0]);
		click(ok.position);

		// filters built anew from the same data stand for the ones added
		System.out.println("(k) both filters removed; click OK again");
		service.refreshMonitoredEvents(new NativeEventData[0], filters(ok.element));
		click(ok.position);
	}

	static NativeEventData[] filters(AccessibleContext ok) {
		AttributesContainer[] selector = { SearchJobs.tag("name", "main"), SearchJobs.tag("role", "push button", "name", "OK") };
		return new NativeEventData[] {
			new ElementNativeEventData(NativeEventNames.MOUSE_CLICKED_EVENT_NAME, new FilterId(1, SERVER_PID), false, ok, false),
			new SelectorNativeEventData(NativeEventNames.MOUSE_CLICKED_EVENT_NAME, new FilterId(2, SERVER_PID), true, selector, false) };
	}

	static void click(Rectangle bounds) throws Exception {
		Robot robot = new Robot();
		robot.mouseMove(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// the notifier thread sends what was queued
		Thread.sleep(300);
	}
}
