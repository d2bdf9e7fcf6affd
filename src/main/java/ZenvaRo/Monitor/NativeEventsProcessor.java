/*
 * Takes accessibility events, checks them against registered synchronous filters and then sends
 * them on as an ordinary notification; every notification goes to the NotificationDataHandler
 * given at construction. For each event only sync filters whose name equals the raised name are
 * used, split by type into element and selector filters, each kind turned into matching requests
 * and matched against the source context. All matches are combined into one sync notification tied
 * to the top-level window of the first match. Mutation events skip matching and window lookup
 * entirely.
 */
package ZenvaRo.Monitor;

import ZenvaRo.AccessibleUtils.AccessibleContextUtils;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Monitor.NativeEventData.ElementNativeEventData;
import ZenvaRo.Monitor.NativeEventData.NativeEventData;
import ZenvaRo.Monitor.NativeEventData.SelectorNativeEventData;
import ZenvaRo.Monitor.NativeEventNotification.MutationEventNotification;
import ZenvaRo.Monitor.NativeEventNotification.NativeEventNotification;
import ZenvaRo.Monitor.NativeEventNotification.NotificationData;
import ZenvaRo.Monitor.NativeEventNotification.NotificationDataHandler;
import ZenvaRo.Monitor.NativeEventNotification.SyncNativeEventNotification;
import ZenvaRo.NativeMatching.ElementMatchedEventFilters;
import ZenvaRo.NativeMatching.ElementNativeMatchingRequest;
import ZenvaRo.NativeMatching.SelectorMatchedEventFilters;
import ZenvaRo.NativeMatching.SelectorNativeMatchingRequest;
import ZenvaRo.Utils.PerformanceMonitor;

import java.util.Locale;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

public class NativeEventsProcessor
{
  private static final UiPathLogger logger = UiPathLoggerManager.getLogger();

  /**
   * Filters registered with matchSync, compared with their equals method, so duplicate detection
   * and removal both depend on that method.
   */
  private final Vector syncMatchingFilters = new Vector();
  private final NotificationDataHandler notificationDataHandler;

  public NativeEventsProcessor(NotificationDataHandler notificationDataHandler) {
    this.notificationDataHandler = notificationDataHandler;
  }

  /**
   * A filter equal to one already stored is logged and not added, so each filter appears at most
   * once.
   */
  void addSyncMatchingFilter(NativeEventData nativeEventDataToAdd) {
    for (int i = 0; i < syncMatchingFilters.size(); ++i) {
      if (((NativeEventData)syncMatchingFilters.get(i)).equals(nativeEventDataToAdd)) {
        logger.error("We should not try to add the same sync matched filter multiple times.");
        return;
      } 
    }
    syncMatchingFilters.add(nativeEventDataToAdd);
  }

  void removeSyncMatchingFilter(NativeEventData nativeEventDataToRemove) {
    // Removes only the first equal element; removing an absent filter changes nothing.
    syncMatchingFilters.remove(nativeEventDataToRemove);  
  }

  public void processNativeEvent(AccessibleContext accessibleContext, String eventName, String eventData, int[] serverPids) {
    // Any of these three being null drops the event with a warning; serverPids is not checked and
    // is passed on as given.
    if (eventName == null || eventData == null || accessibleContext == null) {
      logger.warning("EventSource is null");
      return;
    }
    
    // Sync matching runs first, so its notification is sent before the ordinary one; an exception
    // in matching is logged and also skips the ordinary notification.
    try {
      //first try to match the element against the synchronous events
      matchAgainstSyncFilters(accessibleContext, eventName, eventData);

      //raise the asynchronous event
      raiseNativeEvent(accessibleContext, eventName, eventData, serverPids);
    } catch(Exception exception) {
      logger.exception("Exception", exception);
    }
  }

  //Match the element that raised the event against all synchronous filters and raise NativeEventMatchedSync if needed
  public void matchAgainstSyncFilters(AccessibleContext accessibleContext, String eventName, String eventData) {
    // The stage is logged only when matching reaches the end, so the early returns below leave it
    // unlogged.
    PerformanceMonitor performanceLogger = new PerformanceMonitor(PerformanceMonitor.JAVA_EXTENSION_METRICS_CATEGORY, PerformanceMonitor.VALIDATE_SYNC_NATIVE_EVENT_FILTERS_STAGE);
    Vector relevantSyncMatchingFilters = getRelevantSyncMatchingFilters(eventName);

    // Null comes back only for a null event name, which processNativeEvent has already ruled out.
    if (relevantSyncMatchingFilters == null) {
      logger.warning("Could not retrieve relevant sync matching filters");
      return;
    }

    // No filter listens for this event name, so there is nothing to match.
    if (relevantSyncMatchingFilters.size() == 0)
      return;

    Vector selectorNativeEventFilters = new Vector();
    Vector elementNativeEventFilters = new Vector();

    //Splits the sync events into element filters and selector filters
    for (int i = 0; i < relevantSyncMatchingFilters.size(); ++i) {
      NativeEventData nativeEventData = (NativeEventData)relevantSyncMatchingFilters.get(i);
      if (nativeEventData instanceof ElementNativeEventData) {
        elementNativeEventFilters.add(nativeEventData);
      } else if (nativeEventData instanceof SelectorNativeEventData) {
        selectorNativeEventFilters.add(nativeEventData);
      } else {
        // Filters of neither kind go into neither list and can never match.
        logger.error("Invalid native event data");
      }
    }

    // Both matchers run even when their list is empty; a null result from either is tolerated
    // below.
    Vector matchedSyncSelectorEvents = matchAgainstSyncSelectorFilters(accessibleContext, selectorNativeEventFilters);
    Vector matchedSyncElementEvents = matchAgainstSyncElementFilters(accessibleContext, elementNativeEventFilters);

    //copy all matched events from the selector filters and element filters
    Vector matchedEvents = new Vector();
    if (matchedSyncSelectorEvents != null)
      matchedEvents.addAll(matchedSyncSelectorEvents);
    if (matchedSyncElementEvents != null)
      matchedEvents.addAll(matchedSyncElementEvents);

    //if the event matched, we have to raise nativeEventMatchedSync
    if (matchedEvents.size() != 0) {
      // Selector matches come first, e.g. two selector matches and one element match give an array
      // of three; a result of any other type than EventTargetDetails makes toArray throw
      // ArrayStoreException.
      EventTargetDetails[] matchedEventsDetailsArray = (EventTargetDetails[])matchedEvents.toArray(new EventTargetDetails[matchedEvents.size()]);
      raiseNativeEventMatchedSync(matchedEventsDetailsArray, eventName, eventData);
    }
    performanceLogger.logPerformance();
  }

  //Retrieve the synchronous native events whose event name is the one that was raised
  private Vector getRelevantSyncMatchingFilters(String eventName) {
    // Returning null rather than an empty list lets the caller tell bad input from no matches.
    if (eventName == null)
      return null;

    Vector relevantMatchingFilters = new Vector();
    for (int i = 0; i < syncMatchingFilters.size(); ++i) {
      NativeEventData currentNativeEventData = (NativeEventData)syncMatchingFilters.get(i);
      // Exact, case-sensitive match on the raised name, kept in registration order.
      if (currentNativeEventData.getEventName().equals(eventName)) {
        relevantMatchingFilters.add(currentNativeEventData);
      } 
    }
    return relevantMatchingFilters;
  }

  //Match the element that raised the event against all synchronous selector filters and return the matched EventTargetDetails
  Vector matchAgainstSyncSelectorFilters(AccessibleContext accessibleContext, Vector currentSelectorNativeEventFilters) {
    SelectorNativeMatchingRequest[] selectorMatchingRequests = buildSelectorNativeMatchingRequests(currentSelectorNativeEventFilters);
    // A new matcher is built per call from the requests and the source context.
    return new SelectorMatchedEventFilters(selectorMatchingRequests, accessibleContext).getResults();
  }

  //build SelectorNativeMatchingRequest array based on a vector of native event data
  private SelectorNativeMatchingRequest[] buildSelectorNativeMatchingRequests(Vector currentSelectorNativeEventFilters) {
    Vector selectorNativeMatchingRequests = new Vector();
    for (int i = 0; i < currentSelectorNativeEventFilters.size(); ++i) {
      SelectorNativeEventData currentSelectorNativeEventData = (SelectorNativeEventData)currentSelectorNativeEventFilters.get(i);
      // Each request copies the filter's native tags, id and match-children flag, keeping list
      // order so results line up with filters.
      selectorNativeMatchingRequests.add(new SelectorNativeMatchingRequest(currentSelectorNativeEventData.getNativeTags(), currentSelectorNativeEventData.getId(), currentSelectorNativeEventData.isMatchChildren()));
    }
    return (SelectorNativeMatchingRequest[])selectorNativeMatchingRequests.toArray(new SelectorNativeMatchingRequest[selectorNativeMatchingRequests.size()]);
  }

  //Match the element that raised the event against all synchronous element filters and return the matched EventTargetDetails
  Vector matchAgainstSyncElementFilters(AccessibleContext accessibleContext, Vector currentElementNativeEventFilters) {
    ElementNativeMatchingRequest[] elementMatchingRequests = buildElementNativeMatchingRequests(currentElementNativeEventFilters);
    return new ElementMatchedEventFilters(elementMatchingRequests, accessibleContext).getResults();
  }

  //build ElementNativeMatchingRequest array based on a vector of native event data
  private ElementNativeMatchingRequest[] buildElementNativeMatchingRequests(Vector currentElementNativeEventFilters) {
    Vector elementNativeMatchingRequests = new Vector();
    for (int i = 0; i < currentElementNativeEventFilters.size(); ++i) {
      ElementNativeEventData currentElementNativeEventData = (ElementNativeEventData)currentElementNativeEventFilters.get(i);
      // Same as the selector case, but the request carries the filter's stored element instead of
      // tags.
      elementNativeMatchingRequests.add(new ElementNativeMatchingRequest(currentElementNativeEventData.getElement(), currentElementNativeEventData.getId(), currentElementNativeEventData.isMatchChildren()));
    }
    return (ElementNativeMatchingRequest[])elementNativeMatchingRequests.toArray(new ElementNativeMatchingRequest[elementNativeMatchingRequests.size()]);
  }

  //process matched filters: send a sync notification for the top level window of the first match
  public void raiseNativeEventMatchedSync(EventTargetDetails[] eventTargetDetailsArray, String eventName, String eventData) {
    try {
      // An empty match list sends nothing.
      if (eventTargetDetailsArray.length == 0)
        return;
      // Only the first match's top element picks the window; all matches travel in the same
      // notification, e.g. matches under two windows still yield one notification for the first
      // match's window.
      int topLevelWindowHWND = AccessibleContextUtils.getTopLevelWindowHandleFromAccessibleContext(eventTargetDetailsArray[0].topElement);
      // A zero handle means no window was found; the matches are then dropped with a warning.
      if (topLevelWindowHWND != 0) {
        appendEventNotification(new SyncNativeEventNotification(topLevelWindowHWND, eventTargetDetailsArray, eventName, eventData));
      } else {
        logger.warning("Could not extract top level window for event " + eventName);
      }
    } catch(Exception exception) {
      logger.exception("Exception", exception);
    }
  }

  //Send the event notification
  public void raiseNativeEvent(AccessibleContext accessibleContext, String eventName, String eventData, int[] serverPids) {
    try {
      int topLevelWindowHWND = AccessibleContextUtils.getTopLevelWindowHandleFromAccessibleContext(accessibleContext);
      if (topLevelWindowHWND != 0) {
        // The role is required because its display name is part of the notification.
        AccessibleRole accessibleRole = accessibleContext.getAccessibleRole();
        if (accessibleRole != null) {
          // Locale.US keeps the role text independent of the machine's default locale.
          appendEventNotification(new NativeEventNotification(topLevelWindowHWND, accessibleContext, accessibleRole.toDisplayString(Locale.US), eventName, eventData, serverPids));
        } else {
          logger.warning("Could not accessibleRole from accessibleContext");
        }
      } else {
        logger.warning("Could not extract top level window for event " + eventName);
      }
    } catch(Exception exception) {
      logger.exception("Exception", exception);
    }
  }

  //Treat a MutationEvent
  public void raiseMutationEvent(int hWnd, int[] serverPids) {
    // The caller supplies the window handle directly, so no context or role lookup is done.
    appendEventNotification(new MutationEventNotification(hWnd, serverPids));
  }

  //Hands the notification data to the notification handler
  private void appendEventNotification(NotificationData notificationData) {
    // Every notification path ends here; the service gives the same handler object to its
    // notifier.
    notificationDataHandler.send(notificationData);
  }
}
