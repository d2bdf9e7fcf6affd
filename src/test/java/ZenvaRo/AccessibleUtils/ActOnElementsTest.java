/*
 * Drives the shared window of SwingWindowTest through AccessibleActionUtils, EventsSimulator and
 * AccessibleChildrenUtils. Each test then checks the window's own state: press counters, table
 * editing and selection, or which accessible context lies under a screen point. Every successful
 * click or simulated mouse event is asserted to return 1, and an unsupported action or click to
 * return 3. The two static helpers reach a table cell through the table's AccessibleTable and turn
 * a rectangle inside a component into the screen point at its centre.
 */
package ZenvaRo.AccessibleUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.SwingWindowTest;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ActOnElementsTest extends SwingWindowTest {
	final AccessibleActionUtils actions = new AccessibleActionUtils();
	final AccessibleChildrenUtils children = new AccessibleChildrenUtils();

	static AccessibleContext cell(int row, int col) {
		return window.table.getAccessibleContext().getAccessibleTable().getAccessibleAt(row, col).getAccessibleContext();
	}

	/**
	 * Moves the rectangle's centre from the component's coordinates onto the screen. A component
	 * at (100, 200) with the rectangle (0, 0, 40, 20) gives (120, 210), and odd sizes round down.
	 */
	static Point onScreen(Component component, Rectangle inside) {
		Point location = component.getLocationOnScreen();
		return new Point(location.x + inside.x + inside.width / 2, location.y + inside.y + inside.height / 2);
	}

	@Test
	void aPlainLeftClickRunsTheAccessibleClickAction() {
		// The count is read first because the window is shared and other tests may also press OK.
		int before = window.okPressed;
		assertTrue(actions.checkActionIsSupported(window.ok.getAccessibleContext(), "CLICK"));
		assertEquals(1, actions.executeClick(window.ok.getAccessibleContext(), 0, 0, EventsSimulator.UI_CLICK_SINGLE, EventsSimulator.UI_BTN_LEFT));
		assertEquals(before + 1, window.okPressed);
	}

	@Test
	void simulatedMouseInputClicksAndDoubleClicks() {
		int before = window.cancelPressed;
		assertEquals(1, new EventsSimulator().simulateMouseEvent(window.cancel.getAccessibleContext(), 5, 5, EventsSimulator.UI_CLICK_SINGLE,
			EventsSimulator.UI_BTN_LEFT));
		assertEquals(before + 1, window.cancelPressed);

		assertEquals(1, new EventsSimulator().simulateMouseEvent(cell(1, 1), 5, 5, EventsSimulator.UI_CLICK_DOUBLE, EventsSimulator.UI_BTN_LEFT));
		assertEquals(1, window.table.getEditingRow());
		assertEquals(1, window.table.getEditingColumn());
		// Closes the editor opened by the double click, so later tests find the table not editing.
		window.table.getCellEditor().cancelCellEditing();
	}

	@Test
	void aClickWithoutAnAccessibleActionFallsBackToTheMouse() {
		assertEquals(1, actions.executeClick(cell(1, 2), 5, 5, EventsSimulator.UI_CLICK_SINGLE, EventsSimulator.UI_BTN_LEFT));
		// A selection in row 1 shows that the mouse fallback ran, since the cell has no accessible
		// click action.
		assertEquals(1, window.table.getSelectedRow());
	}

	@Test
	void anUnsupportedActionIsReportedAndNotRun() {
		AccessibleContext text = window.text.getAccessibleContext();
		assertFalse(actions.checkActionIsSupported(window.check.getAccessibleContext(), "drag"));
		assertEquals(3, actions.doAccessibleActions(window.check.getAccessibleContext(), "drag"));
		// A click type of 0 with button 7 is refused with the same code 3.
		assertEquals(3, actions.executeClick(text, 0, 0, 0, 7));
	}

	@Test
	void theDeepestElementAtAPointIsFound() {
		AccessibleContext root = window.context();
		long now = System.currentTimeMillis();
		assertEquals(window.check.getAccessibleContext(), children.getDescendantFromPointWithTimeout(
			onScreen(window.check, new Rectangle(window.check.getSize())), root, now, 5000));
		assertEquals("colors", children.getDescendantFromPointWithTimeout(onScreen(window.tree, window.tree.getRowBounds(1)), root, now, 5000)
			.getAccessibleName());
		assertEquals("b1", children.getDescendantFromPointWithTimeout(onScreen(window.table, window.table.getCellRect(1, 1, true)), root, now, 5000)
			.getAccessibleName());
		assertEquals(window.ok.getAccessibleContext(), children.getChildFromPoint(
			onScreen(window.ok, new Rectangle(window.ok.getSize())), window.panel.getAccessibleContext()));
		// The start lies ten seconds in the past and the budget is 5000 ms, so the deadline has
		// passed before searching. Null comes back even though OK lies under the point.
		assertEquals(null, children.getDescendantFromPointWithTimeout(onScreen(window.ok, new Rectangle(1, 1)), root, now - 10000, 5000));
	}

	@Test
	void descendantValuesAreJoinedWithoutALeadingSeparator() throws Exception {
		JPanel[] panel = new JPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new JPanel();
			panel[0].add(new JTextField(""));
			panel[0].add(new JTextField("b"));
			panel[0].add(new JTextField("c"));
			window.panel.add(panel[0]);
			window.panel.revalidate();
		});
		// Waits until the events queued by the revalidation are handled, so the new fields are
		// laid out before their values are read.
		new Robot().waitForIdle();
		try {
			// The empty first field adds no entry, so the joined text starts at "b" with no
			// separator before it.
			assertEquals("b; c", children.getValueOfElementDescendents(panel[0].getAccessibleContext()));
		} finally {
			SwingUtilities.invokeAndWait(() -> window.panel.remove(panel[0]));
		}
	}
}
