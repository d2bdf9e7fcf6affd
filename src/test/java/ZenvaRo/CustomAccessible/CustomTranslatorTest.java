/*
 * Checks the accessible wrappers that CustomTranslator hands out for a JTree and for a
 * PosPrettyListCell. Tree rows come out with depths and parents, and list rows and cells come out
 * with bounds from the cell's layout. The shared window is prepared once: the tree's root is
 * hidden, row 1 is expanded, and a bordered panel holding the list cell is appended. findAll runs
 * a two-level descendant search by role through DepthFirstSearchAlgorithm, and describe turns its
 * results into strings compared against expected lists. The last tests cover wrapper equality, hit
 * testing, and the overload choice and failed lookups of ReflectionHelpers.
 */
package ZenvaRo.CustomAccessible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.AccessibleUtils.AccessibleChildrenUtils;
import ZenvaRo.CustomAccessible.Override.Swing.OverriddenAccessibleJTree;
import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.DoubleSummaryStatistics;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.FindScope;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.Search.Unified.DepthFirstSearchAlgorithm;
import ZenvaRo.Search.Unified.Factories.SelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.TagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.FindSelectorsResult;
import ZenvaRo.Search.Unified.PartialSearchRequest;
import ZenvaRo.Search.Unified.SearchOptions;
import ZenvaRo.Search.Unified.TraversalAlgorithm;
import ZenvaRo.SwingWindowTest;
import ZenvaRo.Utils.Scaling.WinScreenData;

import dtv.pos.ui.component.PosPrettyListCell;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CustomTranslatorTest extends SwingWindowTest {
	/**
	 * The first two rows hold three texts and the last row two, and each row is split into equal
	 * columns by its own count.
	 */
	static final String[][] TEXTS = { { "Coffee", "2", "3.00" }, { "Bagel", "1", "1.50" }, { "Total", "6.00" } };
	static PosPrettyListCell listCell;

	@BeforeAll
	static void prepareWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// With the root hidden its children are the top rows. Expanding row 1 puts the four
			// children of sports right after it, so food becomes row 6.
			window.tree.setRootVisible(false);
			window.tree.expandRow(1);
			JPanel list = new JPanel(new BorderLayout());
			list.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			// The 4-pixel border leaves 240 x 60 for the cell, which gives three rows of 20
			// pixels.
			list.setPreferredSize(new Dimension(248, 68));
			listCell = new PosPrettyListCell(TEXTS);
			list.add(listCell);
			window.panel.add(list);
			window.frame.validate();
		});
		// Waits until layout and painting are done, so the tests can read positions on the screen.
		new Robot().waitForIdle();
	}

	/**
	 * Builds two tag levels that each match only the role attribute. The outer level finds the
	 * container and the inner level its descendants. In the tests the container comes back in
	 * ancestors and the inner matches in resultsCollection.
	 */
	static FindSelectorsResult findAll(String outerRole, String innerRole) {
		AttributesContainer[] tags = { new AttributesContainer(), new AttributesContainer() };
		String[] roles = { outerRole, innerRole };
		for (int i = 0; i < tags.length; i++) {
			SelectorAttrValue value = new SelectorAttrValue();
			value.value = roles[i];
			tags[i].attributes.put("role", value);
		}
		DoubleSummaryStatistics parentScore = new DoubleSummaryStatistics();
		parentScore.Accept(1.0);
		SearchOptions options = new SearchOptions(20, SearchType.FIND_ALL, FindScope.FIND_DESCENDANTS, 1.0, true, true, false, false, false);
		TraversalAlgorithm algorithm = new DepthFirstSearchAlgorithm(new SelectorMatchingBehaviorFactory(), new TagMatchingBehaviorFactory(),
			window.context(), false, false, new PartialSearchRequest[] { new PartialSearchRequest(tags, options, parentScore, 0) }, 10000,
			new WinScreenData(1.0f, 0, 0));
		// The search runs in slices of 100 until it reports itself completed.
		while (!algorithm.isCompleted()) {
			algorithm.continueSearching(100);
		}
		return algorithm.getResults()[0];
	}

	/**
	 * Gives each result's name, followed for tree nodes by their depth and their parent's
	 * accessible name, as in "basketball 3 sports". When asked, it also appends the result's
	 * position.
	 */
	static List describe(SearchResult[] results, boolean withPosition) {
		List described = new ArrayList();
		for (int i = 0; i < results.length; i++) {
			AccessibleContext element = results[i].element;
			String text = element.getAccessibleName();
			if (element instanceof CustomTreeDepthProvider) {
				text += " " + ((CustomTreeDepthProvider)element).getTreeDepth() + " " + element.getAccessibleParent().getAccessibleContext().getAccessibleName();
			}
			described.add(withPosition ? text + " " + results[i].position : text);
		}
		return described;
	}

	@Test
	void aJTreeInASearchIsHandedOutAsItsWrapperWithRowDepthsAndParentsPastTheHiddenRoot() throws Exception {
		FindSelectorsResult rows = findAll("tree", "label");
		// The first outer match is the tree handed out as its OverriddenAccessibleJTree wrapper.
		// getAccessible gives that same wrapper again for the tree, but gives the OK button back
		// as itself.
		AccessibleContext tree = rows.ancestors[0].searchResults[0].element;
		assertTrue(tree instanceof OverriddenAccessibleJTree);
		assertSame(window.tree, ((CustomAccessible)tree).getSource());
		assertSame(tree, CustomTranslator.getAccessible(window.tree));
		assertSame(window.ok, CustomTranslator.getAccessible(window.ok));
		// Children of the hidden root have depth 2 and a parent name of null; the children of
		// sports have depth 3.
		assertEquals(List.of("colors 2 null", "sports 2 null", "basketball 3 sports", "soccer 3 sports", "football 3 sports", "hockey 3 sports",
			"food 2 null"), describe(rows.resultsCollection.searchResults, false));

		// from a point the tree's own getAccessibleAt override is reached, and the hidden root skipped
		Rectangle food = window.tree.getPathBounds(window.tree.getPathForRow(6));
		Point point = window.tree.getLocationOnScreen();
		// Five pixels inside the top-left corner of the food row, in screen coordinates.
		point.translate(food.x + 5, food.y + 5);
		AccessibleContext atPoint = new AccessibleChildrenUtils().getDescendantFromPointWithTimeout(point, window.context(), System.currentTimeMillis(), 5000);
		assertEquals("food", atPoint.getAccessibleName());
		assertEquals(2, ((CustomTreeDepthProvider)atPoint).getTreeDepth());
		assertSame(window.tree, atPoint.getAccessibleParent());
	}

	@Test
	void aDtvListCellShowsItsRowsAndCellsWhereItsUiLaidThemOut() throws Exception {
		Point origin = listCell.getLocationOnScreen();
		int width = listCell.getWidth();
		// 248 minus two 4-pixel borders.
		assertEquals(240, width);
		FindSelectorsResult rows = findAll("rowlist", "row");
		assertSame(listCell, ((CustomAccessible)rows.ancestors[0].searchResults[0].element).getSource());
		List expected = new ArrayList();
		for (int r = 0; r < TEXTS.length; r++) {
			expected.add("null " + new Rectangle(origin.x, origin.y + 20 * r, width, 20));
		}
		assertEquals(expected, describe(rows.resultsCollection.searchResults, true));

		expected.clear();
		for (int r = 0; r < TEXTS.length; r++) {
			// The first two rows give 240 / 3 = 80 per column and the last row 240 / 2 = 120, with
			// cell c starting at c * columnWidth.
			int columnWidth = width / TEXTS[r].length;
			for (int c = 0; c < TEXTS[r].length; c++) {
				expected.add(TEXTS[r][c] + " " + new Rectangle(origin.x + c * columnWidth, origin.y + 20 * r, columnWidth, 20));
			}
		}
		assertEquals(expected, describe(findAll("row", "label").resultsCollection.searchResults, true));
	}

	@Test
	void aCellNeverPaintedIsLaidOutAgainstItsAccessibleGrandparentsInsets() {
		// This cell is never added to a container, so it has no parent. Only its accessible parent
		// is set, to a panel inside one with insets of 5 on the left and 7 on the right.
		PosPrettyListCell unpainted = new PosPrettyListCell(TEXTS);
		unpainted.setSize(300, 60);
		JPanel outer = new JPanel(new BorderLayout());
		outer.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 7));
		JPanel inner = new JPanel();
		outer.add(inner);
		unpainted.getAccessibleContext().setAccessibleParent(inner);

		AccessibleContext cell = CustomTranslator.getAccessible(unpainted).getAccessibleContext();
		assertEquals(3, cell.getAccessibleChildrenCount());
		AccessibleContext row = cell.getAccessibleChild(1).getAccessibleContext();
		// The width 288 is 300 - 5 - 7, taken from the outer panel's insets, and row 1 starts at y
		// 20.
		assertEquals(new Rectangle(0, 20, 288, 20), row.getAccessibleComponent().getBounds());
		Accessible last = row.getAccessibleChild(2);
		AccessibleComponent lastCell = last.getAccessibleContext().getAccessibleComponent();
		assertEquals("1.50", last.getAccessibleContext().getAccessibleName());
		// 288 / 3 = 96 per column, so the third cell starts at 192.
		assertEquals(new Rectangle(192, 0, 96, 20), lastCell.getBounds());
		assertEquals(null, unpainted.getParent());

		// a cell in a real container gets its parent back after the layout against the stand-in parent
		PosPrettyListCell held = new PosPrettyListCell(TEXTS);
		held.setSize(300, 60);
		inner.add(held);
		CustomTranslator.getAccessible(held).getAccessibleContext().getAccessibleChild(1).getAccessibleContext().getAccessibleComponent().getBounds();
		// Reading the bounds of a cell that lives in a container leaves it in that container.
		assertSame(inner, held.getParent());
	}

	@Test
	void wrappersOfOneSourceHashAlikeAndHitTestsFindNoChildWhereNoneLies() {
		Container plain = new Container();
		plain.setSize(100, 50);
		Container child = new Container();
		child.setBounds(0, 0, 10, 10);
		plain.add(child);
		AccessibleComponent wrapper = CustomTranslator.getAccessible(plain).getAccessibleContext().getAccessibleComponent();
		// A set of both holds one entry, so wrappers of one source are equal and hash alike.
		assertEquals(1, new HashSet(List.of(wrapper, new AccessibleCustomComponent(plain))).size());
		assertEquals(CustomTranslator.getAccessible(child), wrapper.getAccessibleAt(new Point(5, 5)));
		// (5, 5) lies inside the 10 x 10 child, while (50, 25) lies inside no child and gives
		// null.
		assertNull(wrapper.getAccessibleAt(new Point(50, 25)));

		JTree empty = new JTree(new DefaultTreeModel(null));
		empty.setSize(100, 50);
		// A tree with a null root has no rows, so no point finds a node.
		assertNull(CustomTranslator.getAccessible(empty).getAccessibleContext().getAccessibleComponent().getAccessibleAt(new Point(5, 5)));
	}

	public static class Overloads {
		/**
		 * A JPanel fits both overloads and a BigDecimal only the Object one, so the returned
		 * string shows which overload callMethod took.
		 */
		public String pick(JComponent component) {
			return "component";
		}

		public String pick(Object object) {
			return "object";
		}
	}

	@Test
	void reflectiveCallsTakeTheClosestOverloadAndAnyArgumentOrClass() {
		assertEquals("component", ReflectionHelpers.callMethod(new Overloads(), "pick", new Object[] { new JPanel() }));
		assertEquals("object", ReflectionHelpers.callMethod(new Overloads(), "pick", new Object[] { new BigDecimal(1) }));
		assertTrue(ReflectionHelpers.isAssignableFrom("text", "java.lang.CharSequence"));
		// A missing method and a missing field both come back as null rather than as an exception.
		assertNull(ReflectionHelpers.getMethod(Runnable.class, "missing", new Class[] { String.class }, true));
		assertNull(ReflectionHelpers.getFieldObjectInternal(Runnable.class, "missing", true, true));
	}
}
