/*
 * One selector filter for native matching: a TagMatchingPolicy built for each attributes container
 * in the given order, the filter id, and the include-children flag. It also holds one mutable
 * slot, the top-most element of the last successful match, which the matcher sets and reads back
 * right away.
 */
package ZenvaRo.NativeMatching;

import ZenvaRo.Monitor.NativeEventData.FilterId;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.Unified.Helpers.TagMatchingPolicy;

import javax.accessibility.AccessibleContext;

public class SelectorNativeMatchingRequest {

	public final TagMatchingPolicy[] tagMatchingPolicies;
	private final FilterId filterId;
	private final boolean matchChildrenOfTarget;
	/**
	 * Null until a match succeeds. A later failed match does not clear it.
	 */
	private AccessibleContext topMostElement = null;

	public SelectorNativeMatchingRequest(AttributesContainer[] attributesContainerArray, FilterId filterId,
			boolean matchChildrenOfTarget) {

		// One policy per container, in the same order, so the root-most tag is at index 0 and the
		// last tag describes the target.
		this.tagMatchingPolicies = new TagMatchingPolicy[attributesContainerArray.length];
		for (int i = 0; i < attributesContainerArray.length; i++)
			tagMatchingPolicies[i] = new TagMatchingPolicy(attributesContainerArray[i]);
		this.filterId = filterId;
		this.matchChildrenOfTarget = matchChildrenOfTarget;
	}

	/**
	 * Returns null when there are no tags. The matcher only tolerates this when children may
	 * match.
	 */
	public TagMatchingPolicy getLastTag() {
		if (tagMatchingPolicies.length > 0)
			return tagMatchingPolicies[tagMatchingPolicies.length - 1];
		return null;
	}

	public boolean canMatchChildrenOfTarget() {
		return matchChildrenOfTarget;
	}

	public FilterId getFilterId() {
		return filterId;
	}

	public void setTopMostElement(AccessibleContext element) {
		this.topMostElement = element;
	}

	public AccessibleContext getTopMostMatchedElement() {
		return topMostElement;
	}

}
