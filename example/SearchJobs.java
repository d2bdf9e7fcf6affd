/*
 * Runs selector searches over the accessible tree and prints five cases: a first match by role and
 * name, all push buttons, a name with no match, a table cell found by row and column numbers
 * together with its table, and an attribute dump as jsonHierarchy. tag builds each selector level
 * from name and value pairs, and find picks the selector matching behavior. search sets up one
 * partial request on a depth-first traversal and drives it until done. The other job classes reuse
 * tag, find and describe.
 */
import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.AttributeValue.NumberAttributeValue;
import ZenvaRo.Search.DoubleSummaryStatistics;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.FindScope;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.Search.Unified.DepthFirstSearchAlgorithm;
import ZenvaRo.Search.Unified.Factories.ISelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.SelectorGetAttributesBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.SelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.TagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.FindSelectorsResult;
import ZenvaRo.Search.Unified.PartialSearchRequest;
import ZenvaRo.Search.Unified.SearchOptions;
import ZenvaRo.Search.Unified.TraversalAlgorithm;
import ZenvaRo.Utils.Scaling.WinScreenData;

import java.util.Locale;

import javax.accessibility.AccessibleContext;

/**
 * The native side's part of finding elements by selector and dumping the UI tree.
 */
public class SearchJobs {

	static void run(AccessibleContext window) {
		// Role and name in one tag must both match the same element.
		FindSelectorsResult ok = find(window, new AttributesContainer[] { tag("role", "push button", "name", "OK") }, SearchType.FIND_FIRST, 1, false);
		System.out.println("(a) OK button: " + describe(ok.resultsCollection.searchResults));

		FindSelectorsResult buttons = find(window, new AttributesContainer[] { tag("role", "push button") }, SearchType.FIND_ALL, 10, false);
		System.out.println("(b) push buttons: " + describe(buttons.resultsCollection.searchResults));

		FindSelectorsResult none = find(window, new AttributesContainer[] { tag("name", "Nope") }, SearchType.FIND_FIRST, 1, false);
		// The length is read rather than indexed, so a search with no match prints 0 and the error
		// field.
		System.out.println("(c) name Nope: " + none.resultsCollection.searchResults.length + " results, searchError " + none.searchError);

		// This level matches on table row and column numbers rather than string attributes; row 1,
		// column 2 holds c1.
		AttributesContainer cell = new AttributesContainer();
		cell.tableRow = new NumberAttributeValue(1);
		cell.tableCol = new NumberAttributeValue(2);
		FindSelectorsResult tableCell = find(window, new AttributesContainer[] { tag("role", "table"), cell }, SearchType.FIND_FIRST, 1, true);
		System.out.println("(d) table cell row 1 column 2: " + describe(tableCell.resultsCollection.searchResults)
			+ ", ancestor: " + describe(tableCell.ancestors[0].searchResults));

		String[] attributes = { "role", "name", "cls", "tableRow", "tableCol" };
		// A single empty tag and up to 1000 results, with the factory given the five attribute
		// names to report.
		System.out.println("(e) attributes of the window: " + search(window, new SelectorGetAttributesBehaviorFactory(attributes),
			new AttributesContainer[] { new AttributesContainer() }, SearchType.FIND_ALL, 1000, false).jsonHierarchy);
	}

	static AttributesContainer tag(String... namesAndValues) {
		AttributesContainer container = new AttributesContainer();
		// Reads pairs, so tag("role", "push button", "name", "OK") adds two attributes; the
		// argument count must be even.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			SelectorAttrValue value = new SelectorAttrValue();
			value.value = namesAndValues[i + 1];
			container.attributes.put(namesAndValues[i], value);
		}
		return container;
	}

	static FindSelectorsResult find(AccessibleContext root, AttributesContainer[] tags, int searchType, int maxResults, boolean ancestors) {
		return search(root, new SelectorMatchingBehaviorFactory(), tags, searchType, maxResults, ancestors);
	}

	static FindSelectorsResult search(AccessibleContext root, ISelectorMatchingBehaviorFactory factory,
			AttributesContainer[] tags, int searchType, int maxResults, boolean ancestors) {
		// Searches descendants only, with the caller's result limit, search type and ancestor
		// flag.
		SearchOptions options = new SearchOptions(maxResults, searchType, FindScope.FIND_DESCENDANTS, 1.0, true, ancestors, false, false, false);
		DoubleSummaryStatistics parentScore = new DoubleSummaryStatistics();
		// The parent score starts with a single sample of 1.0.
		parentScore.Accept(1.0);
		// There is only one request, so getResults()[0] is its result.
		PartialSearchRequest[] requests = { new PartialSearchRequest(tags, options, parentScore, 0) };
		TraversalAlgorithm algorithm = new DepthFirstSearchAlgorithm(factory, new TagMatchingBehaviorFactory(), root, false, false,
			requests, 10000, new WinScreenData(1.0f, 0, 0));
		// The traversal advances in calls of continueSearching(100), and looping until isCompleted
		// makes search return only with the full result.
		while (!algorithm.isCompleted()) {
			algorithm.continueSearching(100);
		}
		return algorithm.getResults()[0];
	}

	static String describe(SearchResult[] results) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < results.length; i++) {
			AccessibleContext element = results[i].element;
			text.append(i == 0 ? "" : ", ").append(element.getAccessibleRole().toDisplayString(Locale.US))
				.append(" '").append(element.getAccessibleName()).append("'");
			// Rectangle.isEmpty is true for zero or negative width or height, so such positions
			// are left out; a printed entry reads like push button 'OK' at 60,5 52x26.
			if (results[i].position != null && !results[i].position.isEmpty()) {
				text.append(" at ").append(results[i].position.x).append(',').append(results[i].position.y)
					.append(' ').append(results[i].position.width).append('x').append(results[i].position.height);
			}
		}
		return text.toString();
	}
}
