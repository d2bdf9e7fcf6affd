/*
 * One element filter: the accessibility context to match, the filter id reported on a match, and
 * whether descendants of that context also count as matches.
 */
package ZenvaRo.NativeMatching;

import ZenvaRo.Monitor.NativeEventData.FilterId;

import javax.accessibility.AccessibleContext;

public class ElementNativeMatchingRequest {

	public final AccessibleContext element;
	private final FilterId filterId;
	private final boolean matchChildrenOfTarget;

	public ElementNativeMatchingRequest(AccessibleContext element, FilterId filterId,
			boolean matchChildrenOfTarget) {

		this.element = element;
		this.filterId = filterId;
		this.matchChildrenOfTarget = matchChildrenOfTarget;
	}

	public boolean canMatchChildrenOfTarget() {
		return matchChildrenOfTarget;
	}

	public FilterId getFilterId() {
		return filterId;
	}

}
