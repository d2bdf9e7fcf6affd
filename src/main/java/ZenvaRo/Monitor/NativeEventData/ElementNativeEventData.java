package ZenvaRo.Monitor.NativeEventData;

import javax.accessibility.AccessibleContext;

/**
 * A filter for the events of one element, and of its descendants when matchChildren is set.
 */
public class ElementNativeEventData extends NativeEventData {
	private final AccessibleContext element;
	private final boolean matchChildren;

	public ElementNativeEventData(String eventName, FilterId id, boolean matchSync, AccessibleContext element, boolean matchChildren) {
		super(eventName, id, matchSync);
		this.element = element;
		this.matchChildren = matchChildren;
	}

	public AccessibleContext getElement() {
		return element;
	}

	public boolean isMatchChildren() {
		return matchChildren;
	}
}
