/*
 * Ties event monitoring together: one NotificationDataHandler is shared by the processor, which
 * sends notifications, and the notifier, which is built on it. A fixed list of 22 handlers is
 * created once at construction. refreshMonitoredEvents turns each filter's event name into a
 * virtual name, finds the matching handler, starts or stops listening for the filter's server
 * process, adds or removes sync filters in the processor and moves the notifier's monitored count.
 * Incoming events and mutation events are handed straight to the processor.
 */
package ZenvaRo.Monitor;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Monitor.NativeEventData.NativeEventData;
import ZenvaRo.Monitor.NativeEventHandler.AbstractNativeEventHandler;
import ZenvaRo.Monitor.NativeEventNotification.NativeEventsNotifier;
import ZenvaRo.Monitor.NativeEventNotification.NotificationDataHandler;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

public class NativeEventsService
{
  private static final UiPathLogger logger = UiPathLoggerManager.getLogger();

  private final Vector nativeEventHandlers = new Vector();
  private NativeEventsProcessor nativeEventsProcessor;
  private NativeEventsNotifier nativeEventsNotifier;

  public NativeEventsService() {
    // Sharing this one instance is what links the processor's output to the notifier.
    NotificationDataHandler notificationDataHandler = new NotificationDataHandler();
    nativeEventsProcessor = new NativeEventsProcessor(notificationDataHandler);
    nativeEventsNotifier = new NativeEventsNotifier(notificationDataHandler);
    registerNativeEventHandlers();
  }

  //Register the handlers of the supported native events
  private void registerNativeEventHandlers() {
    // Lookup returns the first handler with a matching name, so only the first of any duplicate
    // names would ever be used.
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.TEXT_CHANGED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_CLICKED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.FOCUS_GAINED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.FOCUS_LOST_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.KEY_PRESSED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_MOVED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.ELEMENT_MUTATED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.SELECTION_CHANGED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.ENABLED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.DISABLED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.CELL_VALUE_CHANGED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.CELL_SELECTED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_ENTERED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_EXITED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_PRESSED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MOUSE_RELEASED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MENU_SELECTED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MENU_DESELECTED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.MENU_CANCELED_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.POPUP_MENU_VISIBLE_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.POPUP_MENU_INVISIBLE_EVENT_NAME));
    nativeEventHandlers.add(NativeEventsFactory.createNativeEventForEventName(NativeEventNames.POPUP_MENU_CANCELED_EVENT_NAME));
  }

  /**
   * Mirrors addListenerForEvent: same name mapping and lookup, then stop instead of start.
   */
  private boolean removeListenerForEvent(NativeEventData nativeEventData) {
    if (nativeEventData == null || nativeEventData.getEventName() == null)
      return false;

    // Handlers are found by the virtual name, not by the filter's raw event name.
    String nativeEventName = NativeEventNames.getVirtualNativeEventName(nativeEventData.getEventName());
    AbstractNativeEventHandler monitoredEventToRemoveListenerFor = getMonitoredEvent(nativeEventName);

    if (monitoredEventToRemoveListenerFor == null) {
      logger.trace("Event " + nativeEventName + " is not registered.");
      return false;
    }

    // Listening stops for the filter's server process id; the sync filter is removed only when the
    // filter is flagged matchSync.
    monitoredEventToRemoveListenerFor.stopListening(nativeEventData.getId().getServerProcessId());
    if (nativeEventData.matchSync())
      nativeEventsProcessor.removeSyncMatchingFilter(nativeEventData);

    // True means a handler was found; it does not confirm that a sync filter was actually stored.
    return true;
  }

  private boolean addListenerForEvent(NativeEventData nativeEventData) {
    if (nativeEventData == null || nativeEventData.getEventName() == null)
      return false;

    String nativeEventName = NativeEventNames.getVirtualNativeEventName(nativeEventData.getEventName());
    AbstractNativeEventHandler monitoredEventToAddListenerFor = getMonitoredEvent(nativeEventName);

    if (monitoredEventToAddListenerFor == null) {
      logger.trace("Event " + nativeEventName + " is not registered.");
      return false;
    }

    // Listening starts before the sync filter is added, and true is returned even if the processor
    // rejects the filter as a duplicate, so the notifier count still rises.
    monitoredEventToAddListenerFor.startListening(nativeEventData.getId().getServerProcessId());
    if (nativeEventData.matchSync())
      nativeEventsProcessor.addSyncMatchingFilter(nativeEventData);

    return true;
  }

  /**
   * Linear search by exact name; null when no registered handler has the name, which both callers
   * treat as failure.
   */
  private AbstractNativeEventHandler getMonitoredEvent(String eventName) {
    for (int i = 0; i < nativeEventHandlers.size(); i++) {
      AbstractNativeEventHandler currentNativeEventHandler = (AbstractNativeEventHandler)nativeEventHandlers.get(i);
      if (eventName.equals(currentNativeEventHandler.getEventName())) {
        return currentNativeEventHandler;
      }
    }

    return null;
  }

  /**
   * Adds run before removals, so a filter present in both arrays ends up removed; each successful
   * add or remove moves the notifier's count by one. Neither array may be null.
   */
  public void refreshMonitoredEvents(NativeEventData[] filtersToAdd, NativeEventData[] filtersToRemove) {
    for (int i = 0; i < filtersToAdd.length; ++i) {
        if (addListenerForEvent(filtersToAdd[i])) {
            nativeEventsNotifier.increaseMonitoredEventsCount();
        }
    }

    for (int i = 0; i < filtersToRemove.length; ++i) {
        if (removeListenerForEvent(filtersToRemove[i])) {
            nativeEventsNotifier.decreaseMonitoredEventsCount();
        }
    }
  }

  /**
   * Frame.getFrames covers every frame this application created, including hidden ones; an
   * exception from one frame ends the loop for the rest and is logged.
   */
  public void refreshAppComponents() {
    try {
      Frame[] frames = Frame.getFrames();
      if (frames == null) {
        return;
      }

      //deactivate then reactivate each frame
      for (int i = 0; i < frames.length; ++i) {
        // Deactivate is sent before activate, so each frame finishes in the activated state.
        frames[i].dispatchEvent(new WindowEvent(frames[i], WindowEvent.WINDOW_DEACTIVATED));
        frames[i].dispatchEvent(new WindowEvent(frames[i], WindowEvent.WINDOW_ACTIVATED));
      }
    } catch (Exception e) {
      logger.exception("Exception", e);
    }
  }

  /**
   * Entry point for accessibility events; the processor runs sync matching and then the ordinary
   * notification.
   */
  public void processNativeEvent(AccessibleContext accessibleContext, String eventName, String eventData, int[] serverPids) {
      nativeEventsProcessor.processNativeEvent(accessibleContext, eventName, eventData, serverPids);
  }

  // Treat a MutationEvent
  public void raiseMutationEvent(int hWnd, int[] serverPids) {
      // The window handle and server pids are passed through unchanged.
      nativeEventsProcessor.raiseMutationEvent(hWnd, serverPids);
  }
}
