/*
 * Opens a second window holding a JTree with a hidden root and a PosPrettyListCell, then looks
 * through them with the search and hit-test helpers and prints what it finds. openWindow runs on
 * the event thread and fills the static frame and tree; run reads them only after invokeAndWait
 * and waitForIdle return. Searches use two-tag selectors, with ancestors requested where the
 * container itself is printed. The window is disposed before returning, so later jobs see only the
 * main window.
 */
import ZenvaRo.AccessibleUtils.AccessibleChildrenUtils;
import ZenvaRo.CustomAccessible.CustomTreeDepthProvider;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.Search.Unified.FindSelectorsResult;

import dtv.pos.ui.component.PosPrettyListCell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * The native side's part of reaching the custom wrappers, in a window of its own: the rows of a
 * JTree whose root is hidden, and the rows and cells of a DTV list cell (its stand-in).
 */
public class CustomJobs {
	static JFrame frame;
	static JTree tree;

	static void run() throws Exception {
		SwingUtilities.invokeAndWait(CustomJobs::openWindow);
		new Robot().waitForIdle();
		AccessibleContext window = frame.getAccessibleContext();

		// With ancestors true, ancestors[0] holds the tree matched by the first tag and
		// resultsCollection holds its labels.
		FindSelectorsResult rows = SearchJobs.find(window, new AttributesContainer[] { SearchJobs.tag("role", "tree"), SearchJobs.tag("role", "label") },
			SearchType.FIND_ALL, 20, true);
		System.out.println("(f) tree " + rows.ancestors[0].searchResults[0].element.getClass().getSimpleName() + ", its rows:");
		for (int i = 0; i < rows.resultsCollection.searchResults.length; i++) {
			System.out.println("    " + describeRow(rows.resultsCollection.searchResults[i].element));
		}

		// With the root hidden and row 1 expanded, row 5 is the last child of that expanded node
		// and row 6 the following top-level node, so the two hits differ in depth and parent.
		for (int row = 5; row <= 6; row++) {
			Rectangle bounds = tree.getPathBounds(tree.getPathForRow(row));
			Point point = new Point(tree.getLocationOnScreen().x + bounds.x + 5, tree.getLocationOnScreen().y + bounds.y + 5);
			AccessibleContext atPoint = new AccessibleChildrenUtils().getDescendantFromPointWithTimeout(point, window, System.currentTimeMillis(), 5000);
			System.out.println("(g) at " + point.x + ',' + point.y + ": " + atPoint.getClass().getSimpleName() + ' ' + describeRow(atPoint));
		}

		FindSelectorsResult cellRows = SearchJobs.find(window, new AttributesContainer[] { SearchJobs.tag("role", "rowlist"), SearchJobs.tag("role", "row") },
			SearchType.FIND_ALL, 20, true);
		System.out.println("(h) list cell: " + SearchJobs.describe(cellRows.ancestors[0].searchResults) + ", its rows: "
			+ SearchJobs.describe(cellRows.resultsCollection.searchResults));
		// No ancestors here, so only the cells are printed.
		FindSelectorsResult cells = SearchJobs.find(window, new AttributesContainer[] { SearchJobs.tag("role", "row"), SearchJobs.tag("role", "label") },
			SearchType.FIND_ALL, 20, false);
		System.out.println("(i) cells of the rows: " + SearchJobs.describe(cells.resultsCollection.searchResults));

		SwingUtilities.invokeAndWait(frame::dispose);
	}

	static String describeRow(AccessibleContext row) {
		Accessible parent = row.getAccessibleParent();
		AccessibleContext parentContext = parent == null ? null : parent.getAccessibleContext();
		// The cast requires the element to implement CustomTreeDepthProvider; a row with no parent
		// prints none.
		return "'" + row.getAccessibleName() + "' depth " + ((CustomTreeDepthProvider) row).getTreeDepth() + ", parent "
			+ (parentContext == null ? "none" : parentContext.getAccessibleRole().toDisplayString(Locale.US) + " '" + parentContext.getAccessibleName() + "'");
	}

	static void openWindow() {
		tree = new JTree();
		tree.setRootVisible(false);
		tree.expandRow(1);

		JPanel list = new JPanel(new BorderLayout());
		list.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		// The panel's default FlowLayout honours this preferred size and places the list beside
		// the tree.
		list.setPreferredSize(new Dimension(248, 68));
		// Three rows, the last with two cells instead of three.
		list.add(new PosPrettyListCell(new String[][] { { "Coffee", "2", "3.00" }, { "Bagel", "1", "1.50" }, { "Total", "6.00" } }));

		JPanel panel = new JPanel();
		panel.add(tree);
		panel.add(list);
		frame = new JFrame("ZenvaRo custom example");
		frame.setContentPane(panel);
		frame.setSize(500, 300);
		frame.setLocation(100, 100);
		frame.setVisible(true);
	}
}
