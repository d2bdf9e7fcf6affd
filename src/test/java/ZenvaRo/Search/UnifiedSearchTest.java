/*
 * Exercises the depth-first selector search against the shared Swing window that SwingWindowTest
 * opens. The helpers build attribute tags and wrap them in one PartialSearchRequest. They drive
 * DepthFirstSearchAlgorithm in slices of 100 until it completes and read back the first result
 * set. The tests check matched names, scores and positions, the JSON attribute dump, table cells,
 * search scope, visibility, the timeout and the ranking done by ResultsCollection. Expected orders
 * follow the order in which TestWindow adds components to its panel: OK, Cancel, Hidden, text
 * field, check box, label, table, tree.
 */
package ZenvaRo.Search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.Generated.AttributeDefines.MatchingType;
import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.AttributeValue.NumberAttributeValue;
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
import ZenvaRo.SwingWindowTest;
import ZenvaRo.Utils.Scaling.WinScreenData;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class UnifiedSearchTest extends SwingWindowTest {

	/**
	 * Builds one attribute value. fuzzyLevel is the threshold the Fuzzy types are tested against:
	 * "Cancle" finds Cancel at 0.6 but nothing at 0.9.
	 */
	static SelectorAttrValue value(String text, MatchingType type, boolean caseSensitive, double fuzzyLevel) {
		SelectorAttrValue value = new SelectorAttrValue();
		value.value = text;
		value.matchingType = type;
		value.isCaseSensitive = caseSensitive;
		value.fuzzyLevel = fuzzyLevel;
		return value;
	}

	/**
	 * Holds a single attribute, and callers may put more into attributes afterwards, as the tests
	 * do for name and javastate.
	 */
	static AttributesContainer tag(String name, SelectorAttrValue value) {
		AttributesContainer container = new AttributesContainer();
		container.attributes.put(name, value);
		return container;
	}

	/**
	 * Shorthand for an exact, case-sensitive Normal match at fuzzy level 1.0.
	 */
	static AttributesContainer tag(String name, String text) {
		return tag(name, value(text, MatchingType.Normal, true, 1.0));
	}

	/**
	 * Runs one search to completion. Each tag is matched under the match of the tag before it, so
	 * tag("role", "table") followed by a cell tag finds the cell inside the table. Tests pass
	 * isNodeRoot as true together with FIND_CHILDREN to make root's own children the candidates.
	 */
	static FindSelectorsResult search(ISelectorMatchingBehaviorFactory factory, AccessibleContext root, boolean isNodeRoot, SearchOptions options,
			long timeout, AttributesContainer... tags) {
		DoubleSummaryStatistics parentScore = new DoubleSummaryStatistics();
		parentScore.Accept(1.0);
		PartialSearchRequest[] requests = { new PartialSearchRequest(tags, options, parentScore, 0) };
		// The screen data uses scale 1.0 with zero offsets, which lets the first test compare
		// positions directly with getLocationOnScreen.
		TraversalAlgorithm algorithm = new DepthFirstSearchAlgorithm(factory, new TagMatchingBehaviorFactory(), root, isNodeRoot, false, requests,
			timeout, new WinScreenData(1.0f, 0, 0));
		// This loop has no bound of its own and relies on the algorithm completing. With a timeout
		// of -1 the tests expect it to complete with an error.
		while (!algorithm.isCompleted()) {
			algorithm.continueSearching(100);
		}
		// Index 0 because exactly one request was sent.
		return algorithm.getResults()[0];
	}

	/**
	 * SearchOptions takes max before searchType, unlike this helper. The invisible flag is its
	 * eighth argument.
	 */
	static SearchOptions options(int searchType, int max, int scope, double minScore, boolean invisible) {
		return new SearchOptions(max, searchType, scope, minScore, true, true, false, invisible, false);
	}

	/**
	 * Collects accessible names in the order the results hold them.
	 */
	static List names(FindSelectorsResult result) {
		List names = new ArrayList();
		for (int i = 0; i < result.resultsCollection.searchResults.length; i++) {
			names.add(result.resultsCollection.searchResults[i].element.getAccessibleName());
		}
		return names;
	}

	/**
	 * FIND_ALL under the window, up to 10 results, minimum score 0.5, so fuzzy matches scoring
	 * below 1.0 can still be found.
	 */
	static List findAll(AttributesContainer... tags) {
		return names(search(new SelectorMatchingBehaviorFactory(), window.context(), false,
			options(SearchType.FIND_ALL, 10, FindScope.FIND_DESCENDANTS, 0.5, false), 10000, tags));
	}

	@Test
	void findsTheOkButtonByRoleAndNameWithItsPositionOnScreen() {
		// Both role and name must match. FIND_FIRST with a minimum score of 1.0 requires an exact
		// match, and the expected position is the button's screen rectangle.
		AttributesContainer okTag = tag("role", "push button");
		okTag.attributes.put("name", value("OK", MatchingType.Normal, true, 1.0));
		FindSelectorsResult result = search(new SelectorMatchingBehaviorFactory(), window.context(), false,
			options(SearchType.FIND_FIRST, 1, FindScope.FIND_DESCENDANTS, 1.0, false), 10000, okTag);

		assertNull(result.searchError);
		assertEquals(1, result.resultsCollection.searchResults.length);
		SearchResult ok = result.resultsCollection.searchResults[0];
		assertEquals(window.ok.getAccessibleContext(), ok.element);
		assertEquals(1.0, ok.getSelectorScore());
		assertEquals(new Rectangle(window.ok.getLocationOnScreen(), window.ok.getSize()), ok.position);
	}

	@Test
	void dumpsTheVisibleTreeWithItsAttributesAsJson() throws Exception {
		JPasswordField password = new JPasswordField("secret", 6);
		// Added and validated on the event dispatch thread so the field is part of the tree before
		// the search. It is removed at the end so the later tests see the original panel.
		SwingUtilities.invokeAndWait(() -> {
			window.panel.add(password);
			window.frame.validate();
		});
		// An empty tag matches every element, and the factory records the four listed attributes
		// for each one. A max of 1000 leaves room for the whole tree.
		FindSelectorsResult result = search(new SelectorGetAttributesBehaviorFactory(new String[] { "role", "name", "tableRow", "tableCol" }),
			window.context(), false, options(SearchType.FIND_ALL, 1000, FindScope.FIND_DESCENDANTS, 0, false), 10000, new AttributesContainer());

		// The hierarchy is an array of root nodes, each with attrMap, elementType and children.
		// Flattened, it must have one node per search result.
		JsonArray roots = Json.createReader(new StringReader(result.jsonHierarchy)).readArray();
		List nodes = new ArrayList();
		collect(roots, nodes);
		assertEquals(result.resultsCollection.searchResults.length, nodes.size());
		assertEquals("test window", roots.getJsonObject(0).getJsonObject("attrMap").getString("name"));
		List described = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			JsonObject node = (JsonObject)nodes.get(i);
			JsonObject attrs = node.getJsonObject("attrMap");
			// For example, the table cell named c1 at tableRow 1 and tableCol 2 gives "Text:" +
			// "c1" + "1" + "2" = "Text:c112". Absent attributes contribute "".
			described.add(node.getString("elementType") + ":" + attrs.getString("name", "") + attrs.getString("tableRow", "") + attrs.getString("tableCol", ""));
		}
		assertTrue(described.containsAll(List.of("Button:OK", "Button:Cancel", "InputBox:", "InputBoxPassword:", "CheckBox:Check", "Text:Name:", "Table:",
			"Text:c112")));
		// The hidden button is left out because invisible elements were not requested.
		assertFalse(described.contains("Button:Hidden"));
		SwingUtilities.invokeAndWait(() -> window.panel.remove(password));
	}

	/**
	 * Pre-order walk: each node is added before its children.
	 */
	static void collect(JsonArray nodes, List into) {
		for (int i = 0; i < nodes.size(); i++) {
			into.add(nodes.getJsonObject(i));
			collect(nodes.getJsonObject(i).getJsonArray("children"), into);
		}
	}

	@Test
	void attributesMatchByTheirMatchingTypeAndCase() {
		// Case-insensitive "ok" finds OK, and the case-sensitive form finds nothing. The regex
		// finds OK and Cancel but not Check. FuzzyWords at 0.7 finds "Name:" from "nme:".
		assertEquals(List.of("OK"), findAll(tag("name", value("ok", MatchingType.Normal, false, 1.0))));
		assertEquals(List.of(), findAll(tag("name", value("ok", MatchingType.Normal, true, 1.0))));
		assertEquals(List.of("OK", "Cancel"), findAll(tag("name", value("O.|Can.*", MatchingType.Regex, true, 1.0))));
		assertEquals(List.of("Cancel"), findAll(tag("name", value("Cancle", MatchingType.Fuzzy, true, 0.6))));
		assertEquals(List.of(), findAll(tag("name", value("Cancle", MatchingType.Fuzzy, true, 0.9))));
		assertEquals(List.of("Name:"), findAll(tag("name", value("nme:", MatchingType.FuzzyWords, false, 0.7))));
		AttributesContainer states = tag("role", "check box");
		// A comma-separated state list that the unchecked check box satisfies. Putting "checked"
		// replaces it on the same container, and then nothing matches.
		states.attributes.put("javastate", value("Enabled, showing", MatchingType.Normal, false, 1.0));
		assertEquals(List.of("Check"), findAll(states));
		states.attributes.put("javastate", value("checked", MatchingType.Normal, false, 1.0));
		assertEquals(List.of(), findAll(states));
	}

	@Test
	void anIndexPicksTheNthMatchInDocumentOrder() {
		AttributesContainer second = tag("role", "push button");
		// Index 2 selects the second push button in document order, which is Cancel because OK
		// comes first.
		second.index = new NumberAttributeValue(2);
		List found = names(search(new SelectorMatchingBehaviorFactory(), window.context(), false,
			options(SearchType.FIND_FIRST, 1, FindScope.FIND_DESCENDANTS, 1.0, false), 10000, second));
		assertEquals(List.of("Cancel"), found);
	}

	@Test
	void aTableCellSelectorGivesThatCellUnderItsTable() {
		AttributesContainer cell = new AttributesContainer();
		// Zero-based row 1, column 2 of the table holds "c1".
		cell.tableRow = new NumberAttributeValue(1);
		cell.tableCol = new NumberAttributeValue(2);
		FindSelectorsResult underTable = search(new SelectorMatchingBehaviorFactory(), window.context(), false,
			options(SearchType.FIND_FIRST, 1, FindScope.FIND_DESCENDANTS, 1.0, false), 10000, tag("role", "table"), cell);
		assertEquals(List.of("c1"), names(underTable));
		// ancestors[0] records what the first tag, the table, matched.
		assertEquals(window.table.getAccessibleContext(), underTable.ancestors[0].searchResults[0].element);

		// The same cell is found under the panel named "main" and with no parent tag at all.
		assertEquals(List.of("c1"), findAll(tag("name", "main"), cell));
		assertEquals(List.of("c1"), findAll(cell));
	}

	@Test
	void childrenScopeStaysAtTheRootsChildrenAndInvisibleOnesCountOnlyWhenAsked() {
		AccessibleContext panel = window.panel.getAccessibleContext();
		SearchOptions children = options(SearchType.FIND_ALL, 10, FindScope.FIND_CHILDREN, 1.0, false);
		// With the panel as root, its direct children OK and Cancel match, and Hidden is skipped
		// as invisible. The frame's direct children include no buttons.
		assertEquals(List.of("OK", "Cancel"), names(search(new SelectorMatchingBehaviorFactory(), panel, true, children, 10000, tag("role", "push button"))));
		assertEquals(List.of(), names(search(new SelectorMatchingBehaviorFactory(), window.context(), true, children, 10000, tag("role", "push button"))));

		// Asking for invisible elements adds Hidden.
		SearchOptions invisible = options(SearchType.FIND_ALL, 10, FindScope.FIND_DESCENDANTS, 1.0, true);
		assertEquals(List.of("OK", "Cancel", "Hidden"),
			names(search(new SelectorMatchingBehaviorFactory(), window.context(), false, invisible, 10000, tag("role", "push button"))));
	}

	@Test
	void aSearchPastItsTimeoutEndsAtOnceWithAnError() {
		FindSelectorsResult result = search(new SelectorMatchingBehaviorFactory(), window.context(), false,
			options(SearchType.FIND_ALL, 10, FindScope.FIND_DESCENDANTS, 1.0, false), -1, tag("role", "push button"));
		assertEquals(0, result.resultsCollection.searchResults.length);
		assertNotNull(result.searchError);
	}

	@Test
	void resultsCollectionKeepsTheBestScoresUpToItsSize() {
		// The sorted collection of size 3 keeps the best scores in descending order: 0.9, 0.8,
		// 0.7, dropping 0.5. The unsorted one of size 2 keeps the first two accepted, 0.9 and 0.7,
		// then reports full and ignores 0.5 and 0.8.
		ResultsCollection sorted = new ResultsCollection(3, true);
		ResultsCollection unsorted = new ResultsCollection(2, false);
		double[] scores = { 0.9, 0.7, 0.5, 0.8 };
		for (int i = 0; i < scores.length; i++) {
			sorted.accept(new SearchResult(scores[i]));
			unsorted.accept(new SearchResult(scores[i]));
		}
		assertEquals(List.of(0.9, 0.8, 0.7), scoresOf(sorted));
		assertEquals(List.of(0.9, 0.7), scoresOf(unsorted));
		assertTrue(unsorted.isFull());
	}

	static List scoresOf(ResultsCollection collection) {
		List scores = new ArrayList();
		for (int i = 0; i < collection.toArray().length; i++) {
			scores.add(collection.toArray()[i].getSelectorScore());
		}
		return scores;
	}
}
