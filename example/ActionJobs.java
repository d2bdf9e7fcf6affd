/*
 * Drives the bridge's action and hit-testing helpers against the main window built by
 * Example.openWindow. OK and Cancel are found through SearchJobs.find and clicked, one through
 * AccessibleActionUtils and one through EventsSimulator. A table cell is then double-clicked and
 * the table's editing state printed, three screen points are resolved back to elements, and the
 * panel's descendant value and a label's click action are printed. Components are picked by index,
 * so the order in which openWindow adds them is a precondition.
 */
import ZenvaRo.AccessibleUtils.AccessibleActionUtils;
import ZenvaRo.AccessibleUtils.AccessibleChildrenUtils;
import ZenvaRo.AccessibleUtils.EventsSimulator;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.Unified.Constants.SearchType;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Locale;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;

/**
 * The native side's part of acting on elements: clicks, the element at a point, values.
 */
public class ActionJobs {

	static void run(JFrame frame) throws Exception {
		AccessibleContext window = frame.getAccessibleContext();
		// FIND_FIRST with at most one result; reading searchResults[0] requires that a button
		// named OK exists.
		AccessibleContext ok = SearchJobs.find(window, new AttributesContainer[] { SearchJobs.tag("name", "OK") }, SearchType.FIND_FIRST, 1, false)
			.resultsCollection.searchResults[0].element;
		AccessibleContext cancel = SearchJobs.find(window, new AttributesContainer[] { SearchJobs.tag("name", "Cancel") }, SearchType.FIND_FIRST, 1, false)
			.resultsCollection.searchResults[0].element;
		Component[] components = frame.getContentPane().getComponents();
		// Index 6 is the table and 7 the tree because the invisible Hidden button still counts
		// among the content pane's components.
		JTable table = (JTable) components[6];
		JTree tree = (JTree) components[7];

		AccessibleActionUtils actions = new AccessibleActionUtils();
		System.out.println("click OK through its accessible action: " + actions.executeClick(ok, 0, 0, EventsSimulator.UI_CLICK_SINGLE, EventsSimulator.UI_BTN_LEFT));
		EventsSimulator simulator = new EventsSimulator();
		System.out.println("click Cancel through simulated mouse input: "
			+ simulator.simulateMouseEvent(cancel, 5, 5, EventsSimulator.UI_CLICK_SINGLE, EventsSimulator.UI_BTN_LEFT));

		// Row 1, column 1 of the table data is the cell holding b1.
		AccessibleContext cell = table.getAccessibleContext().getAccessibleTable().getAccessibleAt(1, 1).getAccessibleContext();
		int result = simulator.simulateMouseEvent(cell, 10, 5, EventsSimulator.UI_CLICK_DOUBLE, EventsSimulator.UI_BTN_LEFT);
		// A started editor shows as row 1 column 1; JTable reports -1 for both when nothing is
		// being edited.
		System.out.println("double click on cell b1: " + result + ", table editing row " + table.getEditingRow() + " column " + table.getEditingColumn());
		table.getCellEditor().cancelCellEditing();

		AccessibleChildrenUtils children = new AccessibleChildrenUtils();
		Rectangle row = tree.getRowBounds(1);
		// All points are screen coordinates: the check box's centre, row 1's bounds shifted by the
		// tree's screen location, and 5 pixels inside the top-left of cell row 0, column 2.
		Point[] points = { centre(components[4]), new Point(tree.getLocationOnScreen().x + row.x + row.width / 2, tree.getLocationOnScreen().y + row.y + row.height / 2),
			new Point(table.getLocationOnScreen().x + table.getCellRect(0, 2, true).x + 5, table.getLocationOnScreen().y + 5) };
		String[] what = { "check box", "tree row 1", "table cell 0,2" };
		for (int i = 0; i < points.length; i++) {
			AccessibleContext found = children.getDescendantFromPointWithTimeout(points[i], window, System.currentTimeMillis(), 5000);
			System.out.println("element at the centre of the " + what[i] + ": " + found.getAccessibleRole().toDisplayString(Locale.US) + " '" + found.getAccessibleName() + "'");
		}

		AccessibleContext panel = frame.getContentPane().getAccessibleContext();
		System.out.println("value of the window's descendants: " + children.getValueOfElementDescendents(panel));

		AccessibleContext label = components[5].getAccessibleContext();
		System.out.println("click action on the label: supported " + actions.checkActionIsSupported(label, "click") + ", result " + actions.doAccessibleActions(label, "click"));
	}

	/**
	 * Integer halves of the size are added to the screen location, so a component at 100,200 sized
	 * 81x21 gives 140,210.
	 */
	static Point centre(Component component) {
		Point location = component.getLocationOnScreen();
		return new Point(location.x + component.getWidth() / 2, location.y + component.getHeight() / 2);
	}
}
