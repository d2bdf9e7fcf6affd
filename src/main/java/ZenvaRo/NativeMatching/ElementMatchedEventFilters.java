/*
 * For one event source element, checks each ElementNativeMatchingRequest and collects an
 * EventTargetDetails, with that request's filter id, for each one that matches. A request matches
 * when its element is the same object as the source. If it allows children, it also matches when
 * its element is any ancestor reached by following getParentElement until null. Results keep
 * request order, and an empty request array gives an empty Vector.
 */
package ZenvaRo.NativeMatching;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Monitor.EventTargetDetails;
import ZenvaRo.UiPathBridgeImpl;

import java.util.Vector;

import javax.accessibility.AccessibleContext;

public class ElementMatchedEventFilters {
	private final AccessibleContext eventSourceElement;
	private final ElementNativeMatchingRequest[] requests;

	protected static UiPathLogger logger = UiPathLoggerManager.getLogger();

	public ElementMatchedEventFilters(ElementNativeMatchingRequest[] requests, AccessibleContext eventSourceElement) {
		this.eventSourceElement = eventSourceElement;
		this.requests = requests;
	}

	public Vector getResults() {
		// Each call runs the whole match again and builds a new Vector.
		return executeMatching();
	}

	private Vector executeMatching() {
		Vector results = new Vector();

		for (int requestIndex = 0; requestIndex < requests.length; requestIndex++) {
			ElementNativeMatchingRequest request = requests[requestIndex];
			if (matchElement(request)) {
				// The source element is recorded as both matched and target element, even when the
				// match came from an ancestor.
				results.add(new EventTargetDetails(request.getFilterId(), eventSourceElement, eventSourceElement));
			}
		}

		return results;
	}

	private boolean matchElement(ElementNativeMatchingRequest request) {
		if (UiPathBridgeImpl.theAccessBridge.isSameObject(request.element, eventSourceElement)) {
			return true;
		}
		// This ancestor walk runs only for requests that allow children; other requests only get
		// the identity check above.
		if (request.canMatchChildrenOfTarget()) {
			AccessibleContext parent = UiPathBridgeImpl.theAccessBridge.getParentElement(eventSourceElement);
			while (parent != null) {
				if (UiPathBridgeImpl.theAccessBridge.isSameObject(request.element, parent)) {
					return true;
				} else {
					parent = UiPathBridgeImpl.theAccessBridge.getParentElement(parent);
				}
			}
		}
		return false;
	}

}
