/*
 * Decides which selector filters match an event's target element. It builds the target's ancestor
 * chain once, ending at the target and stopping below the nearest frame or dialog. It then matches
 * each request's tags in order along that chain with TagMatchingPolicy. When a tag carries an
 * index, it checks the element's position with a descendant search from the previously matched
 * ancestor. Each matching request yields an EventTargetDetails with its filter id, its top-most
 * matched element and the target, and the top-most element is stored on the request itself.
 */
package ZenvaRo.NativeMatching;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Monitor.EventTargetDetails;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.AttributeValue.NumberAttributeValue;
import ZenvaRo.Search.DoubleSummaryStatistics;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.FindScope;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.Search.Unified.DepthFirstSearchAlgorithm;
import ZenvaRo.Search.Unified.Factories.SelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.TagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.FindSelectorsResult;
import ZenvaRo.Search.Unified.Helpers.AttributeAccessPolicy;
import ZenvaRo.Search.Unified.Helpers.TagMatchingPolicy;
import ZenvaRo.Search.Unified.PartialSearchRequest;
import ZenvaRo.Search.Unified.SearchOptions;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.Utils.Scaling.WinScreenData;

import java.util.Collections;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

public class SelectorMatchedEventFilters {

	private final AccessibleContext targetElement;
	private final SelectorNativeMatchingRequest[] requests;

	protected static UiPathLogger logger = UiPathLoggerManager.getLogger();

	public SelectorMatchedEventFilters(SelectorNativeMatchingRequest[] requests, AccessibleContext targetElement) {
		this.targetElement = targetElement;
		this.requests = requests;
	}

	public Vector getResults() {
		// Each call rebuilds the results and overwrites the stored top-most element on every
		// request that matches.
		return executeMatching();
	}

	private Vector executeMatching() {
		Vector results = new Vector();
		// The chain always holds at least the target, so it is built at most once per call, on the
		// first request that needs it, and later requests reuse it.
		Vector ancestors = new Vector();

		for (int requestIndex = 0; requestIndex < requests.length; requestIndex++) {
			SelectorNativeMatchingRequest request = requests[requestIndex];
			// getLastTag returns null for a request with no tags. Such a request passes the check
			// below only when it allows children, which short-circuits before matchTag.
			TagMatchingPolicy lastTag = request.getLastTag();

			boolean lastTagMatched = false;

			// The target-only check screens out requests before the chain is built. Requests that
			// allow children skip it because their last tag may sit on an ancestor. For them
			// lastTagMatched stays false, so matchSelector checks every tag against the chain.
			if (request.canMatchChildrenOfTarget() || (lastTagMatched = matchTag(lastTag,
					new AttributeAccessPolicy(targetElement)))) {
				// get the path in ui tree from target element to root. Include only elements
				// from the ui tree that belongs to the same application window as target
				if (ancestors.isEmpty())
					ancestors = getAncestors(targetElement);

				if (matchSelector(request, ancestors, lastTagMatched)) {
					// Read straight after matchSelector, which stored it on this request when it
					// returned true.
					AccessibleContext matchedElement = request.getTopMostMatchedElement();
					results.add(new EventTargetDetails(request.getFilterId(), matchedElement, targetElement));
				}
			}
		}

		return results;

	}

	private boolean matchTag(TagMatchingPolicy policy, AttributeAccessPolicy attributePolicy) {
		return policy.match(attributePolicy).success;
	}


	/**
	 * Pairs an index verdict with the search result it used, so further ancestors tested against
	 * the same tag reuse one search instead of running another.
	 */
	class MatchIndexResult {
		public boolean success = false;
		public FindSelectorsResult matchIndexCache = null;

		public MatchIndexResult(boolean success, FindSelectorsResult matchIndexCache) {
			this.success = success;
			this.matchIndexCache = matchIndexCache;
		}
	}

	/**
	 * Checks that currentElement is the idx-th (1-based) element matching the tag's attributes
	 * among the descendants of previousElement. A missing index passes, and so do zero and
	 * negative indexes. A supplied cache is compared directly. Otherwise a search runs from
	 * previousElement, or from the current element's top-level object when no earlier tag has
	 * matched.
	 */
	private MatchIndexResult matchIndex(TagMatchingPolicy policy, AttributeAccessPolicy currentElement,
			AttributeAccessPolicy previousElement, FindSelectorsResult familyCache) {
		if (policy.getExpectedIndex() == null)
			return new MatchIndexResult(true, familyCache);
		int idx = policy.getExpectedIndex().value;
		if (idx <= 0) {
			logger.trace("Negative index, ignoring value. idx = " + idx);
			return new MatchIndexResult(true, familyCache);
		}

		if (familyCache != null) {
			boolean res = compareWithLastElement(familyCache, currentElement, idx);
			return new MatchIndexResult(res, familyCache);
		}

		// This happens for the first tag, which has no matched ancestor to count within.
		if (previousElement == null) {
			AccessibleContext topCtx = UiPathBridgeImpl.theAccessBridge.getAccContextUtils()
					.getTopLevelObject(currentElement.getElement());
			previousElement = new AttributeAccessPolicy(topCtx);
		}

		AttributesContainer[] attributesContainerArray = new AttributesContainer[1];
		attributesContainerArray[0] = policy.getAttributesContainer();

		// The search collects descendants of the containing element that match this tag's
		// attributes, and idx is passed as the first option.
		SearchOptions options = new SearchOptions(idx, SearchType.FIND_ALL,
				FindScope.FIND_DESCENDANTS, 1.0, false, false, false, true, false);
		DoubleSummaryStatistics depthStatistics = new DoubleSummaryStatistics();
		depthStatistics.Accept(1.0);
		PartialSearchRequest[] partialSearchRequestsArray = new PartialSearchRequest[1];
		partialSearchRequestsArray[0] = new PartialSearchRequest(attributesContainerArray, options, depthStatistics, 0);
		// Caps the search at 30000 ms, both at construction and when searching.
		int limitTimeToSearchMSec = 30000;
		// search with the index cleared, then restore it
		NumberAttributeValue index = policy.getAttributesContainer().index;
		policy.getAttributesContainer().index = null;
		SelectorMatchingBehaviorFactory selectorMatchingFactory = new SelectorMatchingBehaviorFactory();
		TagMatchingBehaviorFactory tagMatchingFactory = new TagMatchingBehaviorFactory();
		DepthFirstSearchAlgorithm depthFirstSearchAlgorithm = new DepthFirstSearchAlgorithm(selectorMatchingFactory,
				tagMatchingFactory, previousElement.getElement(), true, true, partialSearchRequestsArray,
				limitTimeToSearchMSec, new WinScreenData(1.0f, 0, 0));
		depthFirstSearchAlgorithm.continueSearching(limitTimeToSearchMSec);
		policy.getAttributesContainer().index = index;

		FindSelectorsResult[] results = depthFirstSearchAlgorithm.getResults();
		// Only one partial request was given, so one result set is expected. An empty or missing
		// set returns no match and no cache, and the next candidate ancestor triggers a fresh
		// search.
		if (results.length == 1 && results[0].resultsCollection.searchResults.length > 0) {
			boolean res = compareWithLastElement(results[0], currentElement, idx);
			return new MatchIndexResult(res, results[0]);
		}
		return new MatchIndexResult(false, null);
	}

	/**
	 * Passes only when the result list has exactly idx entries and the last one is the same object
	 * as currentElement. Example: idx 2 with results [A, B] passes for B, but [A] or [A, B, C]
	 * fails.
	 */
	boolean compareWithLastElement(FindSelectorsResult familyCache, AttributeAccessPolicy currentElement, int idx) {
		if (familyCache.resultsCollection.searchResults.length == idx) {
			SearchResult lastSr = familyCache.resultsCollection.searchResults[idx - 1];
			if (lastSr != null && UiPathBridgeImpl.theAccessBridge.isSameObject(lastSr.element, currentElement.getElement()))
				return true;
		}
		return false;
	}

	private boolean matchSelector(SelectorNativeMatchingRequest request, Vector uiTreeAncestors,
			boolean lastTagMatched) {
		// 1. match tags in the selector in strict order against the ui tree ancestors,
		// starting from the root element
		// 2. if not every tag matched -> return no match
		// 3. if ui ancestors are left after the last matched one:
		// - if option "include element children" is set to true then return true
		// - else return no match

		int ancestorIndex = 0;

		// Holds the ancestor matched by each tag so far. Its last entry is the element the next
		// tag's index is counted within, and its first entry becomes the top-most match.
		Vector matchedPolicies = new Vector();

		logger.trace("Matching each ancestor in the UI tree with a tag in the selector, starting from the root element. tag count = "
				+ request.tagMatchingPolicies.length);

		for (int tagIndex = 0; tagIndex < request.tagMatchingPolicies.length; tagIndex++) {
			TagMatchingPolicy tagPolicy = request.tagMatchingPolicies[tagIndex];
			// The cache is reset for each tag, so one search is shared only among candidate
			// ancestors for that same tag.
			FindSelectorsResult familyCache = null;
			AttributeAccessPolicy ancestorContainingFamily = null; // element containing the family members (head)

			boolean isLastTag = tagIndex == request.tagMatchingPolicies.length - 1;

			if (ancestorIndex >= uiTreeAncestors.size()) {
				logger.trace("No more ancestors left to match");
				return false; // no ui ancestors left to match
			}

			if (isLastTag && lastTagMatched) {
				// if last tag is already matched once, its enough to check on indexes and to
				// compare with current (initial == target)
				logger.trace("Last tag is already matched, jumping to the target element for index checking");
				// The target is the last chain entry, so this points straight at it.
				ancestorIndex = uiTreeAncestors.size() - 1;
			}

			if (!matchedPolicies.isEmpty())
				ancestorContainingFamily = (AttributeAccessPolicy) matchedPolicies.lastElement();

			// Tags may skip ancestors: this scans forward until one matches both tag and index. If
			// none does, ancestorIndex ends at the chain size with nothing added. The next tag
			// then returns false, or for the last tag the size check below fails.
			for (; ancestorIndex < uiTreeAncestors.size(); ancestorIndex++) {
				logger.trace("ancestorIndex = " + ancestorIndex);

				AttributeAccessPolicy currentAncestor = (AttributeAccessPolicy) uiTreeAncestors.get(ancestorIndex);

				// Match tag
				if ((isLastTag && lastTagMatched) || matchTag(tagPolicy, currentAncestor)) {
					logger.trace("ancestor matches tag");
					MatchIndexResult matchResult = matchIndex(tagPolicy, currentAncestor, ancestorContainingFamily,
							familyCache);
					// Keeps the search result even on an index miss, so the next ancestor is
					// compared against the same list.
					familyCache = matchResult.matchIndexCache;
					if (!matchResult.success)
						continue;

					logger.trace("ancestor matches index");

					matchedPolicies.add(currentAncestor);

					// Break skips the for-update, so the index is advanced here and the next tag
					// starts at the following ancestor.
					ancestorIndex++;
					break;
				}
			}
		}

		// Example: tags [a, b] against chain [R, X, T]. If a matches R and b matches T, both tags
		// match and ancestorIndex ends at 3, which equals the chain size, so this is a match. If b
		// matched X instead, ancestorIndex 2 is less than 3, and the request succeeds only with
		// the children option.
		if (matchedPolicies.size() != request.tagMatchingPolicies.length) {
			logger.trace("Matching failed. matchedElements size = " + matchedPolicies.size() + ", tags count = "
					+ request.tagMatchingPolicies.length);
			return false;
		}
		if (ancestorIndex < uiTreeAncestors.size() && !request.canMatchChildrenOfTarget()) {
			logger.trace("Matching failed. ancestorIndex = " + ancestorIndex + ", ancestors count = "
					+ uiTreeAncestors.size() + ". Option 'includeChildren' is disabled");
			return false;
		}
		// With no tags, only allowed with the children option, the root of the chain is the top.
		request.setTopMostElement(((AttributeAccessPolicy) (matchedPolicies.isEmpty() ? uiTreeAncestors : matchedPolicies).get(0)).getElement());
		logger.trace("Matching success");
		return true;
	}

	/**
	 * Returns null at a missing parent or when the parent is a frame or dialog, so the chain stays
	 * inside one window and never includes the frame or dialog itself.
	 */
	private AccessibleContext getParent(AccessibleContext element) {
		AccessibleContext parent = UiPathBridgeImpl.theAccessBridge.getAccContextUtils()
				.getAccessibleParentFromContext(element);
		if (parent == null)
			return null;

		AccessibleRole parentRole = parent.getAccessibleRole();
		if (parentRole == AccessibleRole.FRAME || parentRole == AccessibleRole.DIALOG)
			return null;

		return parent;
	}

	private Vector getAncestors(AccessibleContext targetElement) {
		Vector ancestors = new Vector();

		// The target is always added first, so the chain is never empty.
		ancestors.add(new AttributeAccessPolicy(targetElement));

		AccessibleContext parent = getParent(targetElement);
		while (parent != null) {
			ancestors.add(new AttributeAccessPolicy(parent));

			parent = getParent(parent);
		}

		// reverse list for ensuring first item is uiTree root and targetElement is
		// last uiTree item
		Collections.reverse(ancestors);

		return ancestors;
	}

}
