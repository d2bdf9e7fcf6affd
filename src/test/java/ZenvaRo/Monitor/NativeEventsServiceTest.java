/*
 * Drives native event handlers, the bridge's NativeEventsService and a NativeEventsProcessor
 * against the shared window. The notifications they queue are read through reflection on private
 * fields. Each notification becomes a string. Element notifications give role, name, event, data,
 * window handle and sorted server pids; mutations give the handle and pids; synchronous ones give
 * their filter matches. reported and clickOk empty the bridge's queue before acting, so only what
 * the action produced is compared.
 */
package ZenvaRo.Monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Monitor.NativeEventData.ElementNativeEventData;
import ZenvaRo.Monitor.NativeEventData.FilterId;
import ZenvaRo.Monitor.NativeEventData.NativeEventData;
import ZenvaRo.Monitor.NativeEventData.SelectorNativeEventData;
import ZenvaRo.Monitor.NativeEventHandler.AbstractNativeEventHandler;
import ZenvaRo.Monitor.NativeEventNotification.NotificationDataHandler;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.AttributeValue.NumberAttributeValue;
import ZenvaRo.SwingWindowTest;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The raise* methods only print, so the notifications are read where they are queued. The
 * handlers report to the bridge's service, whose notifier runs only once a filter is added to it,
 * and none is here: what it queues stays.
 */
class NativeEventsServiceTest extends SwingWindowTest {
	/**
	 * The shared frame's native handle, read once because every expected string carries it.
	 */
	static int hWnd;

	@BeforeAll
	static void prepareWindow() throws Exception {
		hWnd = UiPathBridgeImpl.theAccessBridge.jawtGetNativeWindowHandleFromComponent(window.frame);
	}

	@Test
	void aClickReachesTheServiceAsANotificationForItsWindowWhileAServerProcessListens() throws Exception {
		// One handler listens for two server pids. Each click's notification lists the pids still
		// listening, and none is queued once both have stopped.
		AbstractNativeEventHandler clicked = NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_CLICKED_EVENT_NAME);
		clicked.startListening(41);
		clicked.startListening(42);
		String onOk = "push button OK mouseClicked data=1 hWnd=" + hWnd;
		assertEquals(List.of(onOk + " pids=[41, 42]"), clickOk());
		clicked.stopListening(41);
		assertEquals(List.of(onOk + " pids=[42]"), clickOk());
		clicked.stopListening(42);
		assertEquals(List.of(), clickOk());
	}

	@Test
	void propertyAndMutationHandlersReportTheElementThatChanged() throws Exception {
		// Events other than clicks carry empty data, and reported listens for pid 7.
		String at = " data= hWnd=" + hWnd + " pids=[7]";
		// A single setText call is asserted to queue two notifications.
		assertEquals(List.of("text null textChanged" + at, "text null textChanged" + at),
			reported(NativeEventNames.TEXT_CHANGED_EVENT_NAME, () -> window.text.setText("changed")));
		// Both changes run in one action. The disabled handler reports only the first change and
		// the enabled handler only the second.
		Runnable disableAndEnable = () -> {
			window.cancel.setEnabled(false);
			window.cancel.setEnabled(true);
		};
		assertEquals(List.of("push button Cancel disabled" + at), reported(NativeEventNames.DISABLED_EVENT_NAME, disableAndEnable));
		assertEquals(List.of("push button Cancel enabled" + at), reported(NativeEventNames.ENABLED_EVENT_NAME, disableAndEnable));
		assertEquals(List.of("label z1 cellValueChanged" + at),
			reported(NativeEventNames.CELL_VALUE_CHANGED_EVENT_NAME, () -> window.table.setValueAt("z1", 1, 2)));
		assertEquals(List.of("label b0 cellSelected" + at),
			reported(NativeEventNames.CELL_SELECTED_EVENT_NAME, () -> window.table.changeSelection(0, 1, false, false)));
		// add returns the new button, which is removed at once, giving one mutation for each step.
		Runnable addAndRemove = () -> window.panel.remove(window.panel.add(new JButton("New")));
		String mutation = "mutation hWnd=" + hWnd + " pids=[7]";
		assertEquals(List.of(mutation, mutation), reported(NativeEventNames.ELEMENT_MUTATED_EVENT_NAME, addAndRemove));
	}

	@Test
	void aSynchronousSelectorFilterWithAnIndexMatchesTheElementAtThatIndexOnly() throws Exception {
		// With index 2 the second tag matches Cancel and not OK, as the next two assertions show.
		AttributesContainer secondButton = tag("role", "push button");
		secondButton.index = new NumberAttributeValue(2);
		NativeEventData filter = new SelectorNativeEventData(NativeEventNames.MOUSE_CLICKED_EVENT_NAME, new FilterId(7, 1234), true,
			new AttributesContainer[] { tag("name", "main"), secondButton }, false);
		// The match names the element matched by the first tag as top and the clicked button as
		// target.
		assertEquals(List.of("sync mouseClicked data=1 hWnd=" + hWnd + " [filter 7 pid 1234 top main target Cancel]"), matched(filter, window.cancel));
		assertEquals(List.of(), matched(filter, window.ok));

		// no tags, with children: anything in the window, from the root of its chain
		NativeEventData anything = new SelectorNativeEventData(NativeEventNames.MOUSE_CLICKED_EVENT_NAME, new FilterId(8, 1234), true,
			new AttributesContainer[0], true);
		assertEquals(List.of("sync mouseClicked data=1 hWnd=" + hWnd + " [filter 8 pid 1234 top null target OK]"), matched(anything, window.ok));
	}

	@Test
	void anElementFilterMatchesItsElementAndItsDescendantsOnlyWhenAsked() throws Exception {
		AccessibleContext panel = window.panel.getAccessibleContext();
		// Filter 3 is the panel with its children, filter 4 the panel alone, and filter 5 OK
		// alone. A click on OK matches 3 and 5, Cancel matches 3, and the panel matches 3 and 4.
		NativeEventData[] filters = { elementFilter(3, 1, panel, true), elementFilter(4, 1, panel, false), elementFilter(5, 1, window.ok.getAccessibleContext(), false) };
		String sync = "sync mouseClicked data=1 hWnd=" + hWnd;
		assertEquals(List.of(sync + " [filter 3 pid 1 top OK target OK, filter 5 pid 1 top OK target OK]"), matched(filters, window.ok));
		assertEquals(List.of(sync + " [filter 3 pid 1 top Cancel target Cancel]"), matched(filters, window.cancel));
		assertEquals(List.of(sync + " [filter 3 pid 1 top main target main, filter 4 pid 1 top main target main]"), matched(filters, window.panel));
	}

	@Test
	void filtersAreAddedOnceRemovedByAnEqualCopyAndUnknownNamesAreRejected() throws Exception {
		// A fresh service, separate from the bridge's. Its processor's syncMatchingFilters vector
		// is read to see which filters it holds.
		NativeEventsService service = new NativeEventsService();
		Vector held = (Vector) field(field(service, "nativeEventsProcessor"), "syncMatchingFilters");
		NativeEventData[] none = {};
		NativeEventData unknown = new NativeEventData("noSuchEvent", new FilterId(9, 5), true);
		// Two equal copies and one unknown event name are added, and the vector ends with a single
		// copy.
		service.refreshMonitoredEvents(new NativeEventData[] { okClickedFilter(), okClickedFilter(), unknown }, none);
		assertEquals(List.of(okClickedFilter()), held);
		// the service's handler listens, and reports to the bridge's service
		String onOk = "push button OK mouseClicked data=1 hWnd=" + hWnd + " pids=[5]";
		// The fresh service's handler reports to the bridge's queue, with server pid 5.
		assertEquals(List.of(onOk), clickOk());

		// Removing an equal copy empties the vector, yet clicks are still reported. They stop only
		// after a second removal, matching the two adds.
		service.refreshMonitoredEvents(none, new NativeEventData[] { okClickedFilter(), unknown });
		assertEquals(List.of(), held);
		assertEquals(List.of(onOk), clickOk());
		service.refreshMonitoredEvents(none, new NativeEventData[] { okClickedFilter() });
		assertEquals(List.of(), clickOk());
	}

	static NativeEventData okClickedFilter() {
		// Builds a new object on each call, so the adds and removes above rely on equals, not
		// identity.
		return elementFilter(1, 5, window.ok.getAccessibleContext(), false);
	}

	static ElementNativeEventData elementFilter(int id, int serverPid, AccessibleContext element, boolean matchChildren) {
		return new ElementNativeEventData(NativeEventNames.MOUSE_CLICKED_EVENT_NAME, new FilterId(id, serverPid), true, element, matchChildren);
	}

	static AttributesContainer tag(String name, String value) {
		AttributesContainer container = new AttributesContainer();
		SelectorAttrValue attrValue = new SelectorAttrValue();
		attrValue.value = value;
		container.attributes.put(name, attrValue);
		return container;
	}

	/** The synchronous matches of a click on the target, by a processor holding the filters. */
	static List matched(NativeEventData[] filters, Component target) throws Exception {
		NotificationDataHandler queue = new NotificationDataHandler();
		// A fresh queue and processor for each call, so no filter or notification carries over.
		NativeEventsProcessor processor = new NativeEventsProcessor(queue);
		for (int i = 0; i < filters.length; i++) {
			processor.addSyncMatchingFilter(filters[i]);
		}
		// The event data "1" and pid 1234 are passed with the click. The pid in each match comes
		// from its filter, as filter 3 shows with pid 1.
		processor.processNativeEvent(((Accessible) target).getAccessibleContext(), NativeEventNames.MOUSE_CLICKED_EVENT_NAME, "1", new int[] { 1234 });
		List sync = new ArrayList();
		// Only synchronous matches are kept; the element notifications the same event queues are
		// dropped.
		for (Object notification : take(queue)) {
			if (((String) notification).startsWith("sync"))
				sync.add(notification);
		}
		return sync;
	}

	static List matched(NativeEventData filter, Component target) throws Exception {
		return matched(new NativeEventData[] { filter }, target);
	}

	/** What a new handler of the event, listening for server process 7, reports while the action runs. */
	static List reported(String eventName, Runnable action) throws Exception {
		// The queue is emptied after listening starts. The action then runs on the event dispatch
		// thread and is waited for, so the taken list holds only its notifications.
		AbstractNativeEventHandler handler = NativeEventsFactory.createNativeEventForEventName(eventName);
		handler.startListening(7);
		take(bridgeQueue());
		SwingUtilities.invokeAndWait(action);
		List reported = take(bridgeQueue());
		handler.stopListening(7);
		return reported;
	}

	/**
	 * Clicks the middle of OK with the real mouse and waits until the events are handled before
	 * taking the queue.
	 */
	static List clickOk() throws Exception {
		take(bridgeQueue());
		Robot robot = new Robot();
		Point okOnScreen = window.ok.getLocationOnScreen();
		robot.mouseMove(okOnScreen.x + window.ok.getWidth() / 2, okOnScreen.y + window.ok.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		return take(bridgeQueue());
	}

	static NotificationDataHandler bridgeQueue() throws Exception {
		return (NotificationDataHandler) field(field(UiPathBridgeImpl.theAccessBridge.getNativeEventsService(), "nativeEventsProcessor"), "notificationDataHandler");
	}

	/** The queued notifications, described; receive() would wait on an empty queue. */
	static List take(NotificationDataHandler queue) throws Exception {
		List described = new ArrayList();
		// An empty queue returns an empty list at once.
		if (((Vector) field(queue, "notificationData")).isEmpty())
			return described;
		for (Object notification : queue.receive()) {
			described.add(describe(notification));
		}
		return described;
	}

	static String describe(Object notification) throws Exception {
		String window = " hWnd=" + field(notification, "hWnd");
		// Mutations are told apart first and described only by their handle and pids. Anything
		// that is neither a mutation nor a NativeEventNotification is taken as a synchronous match
		// list.
		if (notification instanceof ZenvaRo.Monitor.NativeEventNotification.MutationEventNotification)
			return "mutation" + window + " pids=" + sorted(field(notification, "serverPids"));
		String event = field(notification, "eventName") + " data=" + field(notification, "eventData") + window;
		if (notification instanceof ZenvaRo.Monitor.NativeEventNotification.NativeEventNotification)
			return field(notification, "accessibleRole") + " " + ((AccessibleContext) field(notification, "accCtx")).getAccessibleName() + " " + event
				+ " pids=" + sorted(field(notification, "serverPids"));
		List matches = new ArrayList();
		EventTargetDetails[] details = (EventTargetDetails[]) field(notification, "eventTargetDetails");
		for (int i = 0; i < details.length; i++) {
			matches.add("filter " + details[i].filterId + " pid " + details[i].serverProcessId + " top " + details[i].topElement.getAccessibleName()
				+ " target " + details[i].targetElement.getAccessibleName());
		}
		return "sync " + event + " " + matches;
	}

	static String sorted(Object pids) {
		// Sorting a clone leaves the notification's own array in its order.
		int[] copy = ((int[]) pids).clone();
		Arrays.sort(copy);
		return Arrays.toString(copy);
	}

	static Object field(Object owner, String name) throws Exception {
		// Walks from the runtime class up through its superclasses to the first declaration of the
		// name. It rethrows NoSuchFieldException once a class with no superclass lacks it too.
		for (Class type = owner.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null)
					throw e;
			}
		}
	}
}
