package ZenvaRo.Monitor.NativeEventData;

import ZenvaRo.Search.AttributeValue.AttributesContainer;

/**
 * A filter for the events of the elements a selector matches (its tags, the first nearest the
 * root), and of their descendants when matchChildren is set.
 */
public class SelectorNativeEventData extends NativeEventData {
	private final AttributesContainer[] nativeTags;
	private final boolean matchChildren;

	public SelectorNativeEventData(String eventName, FilterId id, boolean matchSync, AttributesContainer[] nativeTags, boolean matchChildren) {
		super(eventName, id, matchSync);
		this.nativeTags = nativeTags;
		this.matchChildren = matchChildren;
	}

	public AttributesContainer[] getNativeTags() {
		return nativeTags;
	}

	public boolean isMatchChildren() {
		return matchChildren;
	}
}
