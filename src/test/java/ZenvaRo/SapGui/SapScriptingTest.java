/*
 * Starts the SAP GUI application classes once, then calls scripting wrappers by method name
 * through SapReflectionHelper.handleSapScriptingRequest. Each SapMethodResult is checked by its
 * resultType and instance; the assertions pair 0 with no value, 1 with int, 2 with long, 3 with
 * boolean, 4 with String and -1 with a timeout. A call that cannot be made comes back as null. The
 * static fields hold the application, its first window and the txtF1 field as both wrapper and
 * Swing component. Tests share these and restore what they change.
 */
package ZenvaRo.SapGui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.NativeWindow.NativeWindowHelper;
import ZenvaRo.SapGui.Wrappers.GuiApplication;
import ZenvaRo.SapGui.Wrappers.GuiMainWindow;
import ZenvaRo.SapGui.Wrappers.GuiUserArea;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;
import ZenvaRo.SapGui.Wrappers.ScriptingBase;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.control.GuiListContainer;
import com.sap.platin.r3.session.GuiSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Calls the wrappers by name through the dispatcher, as the native side does, against the
 * stand-in SAP GUI.
 */
class SapScriptingTest {
	static GuiApplication app;
	/**
	 * Reached from the application through connection, session and window, each by its first
	 * child; its id is /app/con[0]/ses[0]/wnd[0].
	 */
	static ScriptingBase window;
	static ScriptingBase text;
	static JTextField textField;

	@BeforeAll
	static void startTheStandInSapGui() throws Exception {
		// opens a window first: loggers need the bridge, which the toolkit loads
		com.sap.platin.base.application.GuiApplication.main(new String[0]);
		new Robot().waitForIdle();
		// The scripting wrapper of the application started above, not the class whose main was
		// run.
		app = GuiApplication.currentApplication();
		window = child(child(child(app)));
		text = find("txtF1");
		// The Swing text field behind the wrapper, used to compare the wrapper's answers with the
		// real component.
		textField = (JTextField) ((GuiVComponent) text).getAWTComponent();
	}

	static SapMethodResult call(ScriptingBase target, String method, Object... args) {
		// Every call made through this helper gets a 5000 ms timeout.
		return SapReflectionHelper.handleSapScriptingRequest(target, method, 5000, args);
	}

	static ScriptingBase wrapper(ScriptingBase target, String method, Object... args) {
		// Only for calls whose result instance is itself a wrapper.
		return (ScriptingBase) call(target, method, args).instance;
	}

	static ScriptingBase child(ScriptingBase target) {
		// getChildren returns a collection wrapper, and elementAt 0 takes its first member.
		return wrapper(wrapper(target, "getChildren"), "elementAt", 0);
	}

	static ScriptingBase find(String name) {
		// Searches from the window, so every find starts below /app/con[0]/ses[0]/wnd[0].
		return wrapper(window, "findByNameEx", name, 0);
	}

	static void assertResult(int type, Object instance, SapMethodResult result) {
		assertEquals(type, result.resultType);
		assertEquals(instance, result.instance);
	}

	@Test
	void navigatesFromTheRootAndFromASwingComponent() {
		assertEquals(6, app.getSapScriptingResultType().toInt());
		// The collection returned for the application has length 1, its one connection.
		SapMethodResult children = call(app, "getChildren");
		assertEquals(8, children.resultType);
		assertResult(1, 1, call((ScriptingBase) children.instance, "getLength"));
		ScriptingBase connection = child(app);
		assertEquals(10, connection.getSapScriptingResultType().toInt());
		assertResult(4, "/app/con[0]", call(connection, "getId"));
		assertEquals(11, child(connection).getSapScriptingResultType().toInt());
		assertEquals(15, window.getSapScriptingResultType().toInt());
		assertEquals(27, call(window, "findByNameEx", "txtF1", 0).resultType);
		assertResult(4, "/app/con[0]/ses[0]/wnd[0]/usr/txtF1", call(text, "getId"));
		assertEquals(19, call(text, "getParent").resultType);
		// a label of the list: the list container is left out of its id and skipped as its parent
		ScriptingBase label = find("lbl[0,1]");
		assertResult(4, "/app/con[0]/ses[0]/wnd[0]/usr/lbl[0,1]", call(label, "getId"));
		// The label's parent is the user area, because the list container is passed over.
		assertResult(4, "/app/con[0]/ses[0]/wnd[0]/usr", call(wrapper(label, "getParent"), "getId"));

		Component frame = SwingUtilities.getWindowAncestor(textField);
		assertTrue(GuiMainWindow.isGuiMainWindow(frame));
		// From the Swing field the main window wrapper is found, with the same id as the window
		// reached by navigation.
		assertResult(4, "/app/con[0]/ses[0]/wnd[0]", call(GuiMainWindow.getGuiMainWindow(textField), "getId"));
	}

	@Test
	void readsAndSetsText() {
		assertResult(4, "hello", call(text, "getText"));
		// a signature with no method first does not hide the one that exists
		assertNull(call(text, "setText", 5));
		assertResult(0, null, call(text, "setText", " world "));
		assertEquals(" world ", textField.getText());
		// The Swing field keeps the spaces, but getText reads it back trimmed.
		assertResult(4, "world", call(text, "getText"));
		// Restores the text the other tests expect.
		call(text, "setText", "hello");
	}

	@Test
	void aMethodThatDoesNotExistGivesNull() {
		assertNull(call(text, "nosuch"));
	}

	@Test
	void givesPositionsAndTheWindowHandle() {
		// Left and top are in screen coordinates, and width is in pixels.
		assertResult(1, textField.getLocationOnScreen().x, call(text, "getLeft"));
		assertResult(1, textField.getLocationOnScreen().y, call(text, "getTop"));
		assertResult(1, textField.getWidth(), call(text, "getWidth"));
		// in the session's character cells of 8 x 20 pixels
		assertResult(1, textField.getX() / 8, call(text, "getCharLeft"));
		// Pixel sizes divided by 8 with truncation, so a width of 83 gives 10.
		assertResult(1, textField.getWidth() / 8, call(text, "getCharWidth"));
		int handle = NativeWindowHelper.getNativeWindowHandleFromComponent(SwingUtilities.getWindowAncestor(textField));
		assertTrue(handle > 0);
		// The handle is that of the window holding the field.
		assertResult(1, handle, call(text, "getHandle"));
	}

	@Test
	void waitsForABusySessionUpToTheTimeout() throws Exception {
		ScriptingBase session = wrapper(text, "getGuiSession");
		GuiSession sapSession = (GuiSession) session.getSapInstance();
		// While the event queue is locked, a request with a 300 ms timeout waits the whole time
		// and returns type -1 with timeoutOccurred set. getBusy is still answered and reports
		// true.
		sapSession.lockEventQueue();
		long start = System.currentTimeMillis();
		SapMethodResult timedOut = SapReflectionHelper.handleSapScriptingRequest(text, "getText", 300, null);
		assertTrue(System.currentTimeMillis() - start >= 300);
		assertResult(-1, null, timedOut);
		assertTrue(timedOut.timeoutOccurred);
		assertResult(3, true, call(session, "getBusy"));

		// A one-shot Swing timer unlocks the queue after 200 ms. The request with 2000 ms waits
		// for that and then returns the text; the bound of 150 lies below the timer's delay.
		Timer unlock = new Timer(200, e -> sapSession.unlockEventQueue());
		unlock.setRepeats(false);
		unlock.start();
		start = System.currentTimeMillis();
		assertResult(4, "hello", SapReflectionHelper.handleSapScriptingRequest(text, "getText", 2000, null));
		assertTrue(System.currentTimeMillis() - start >= 150);
		assertResult(3, false, call(session, "getBusy"));
	}

	@Test
	void refusesCallsWhileAFileChooserBlocksTheWindow() throws Exception {
		JFileChooser chooser = new JFileChooser();
		// showOpenDialog blocks until the dialog closes, so it runs later on the event dispatch
		// thread while this thread polls every 50 ms until it shows.
		SwingUtilities.invokeLater(() -> chooser.showOpenDialog(SwingUtilities.getWindowAncestor(textField)));
		while (!chooser.isShowing()) {
			Thread.sleep(50);
		}
		try {
			// With the modal dialog over the window the call is refused with null.
			assertNull(call(text, "getText"));
		} finally {
			SwingUtilities.invokeAndWait(chooser::cancelSelection);
		}
		// Once the dialog is cancelled, calls are answered again.
		assertResult(4, "hello", call(text, "getText"));
	}

	@Test
	void aSessionWithoutAnActiveWindowIsNotBlocked() throws Exception {
		Window frame = SwingUtilities.getWindowAncestor(textField);
		// With the main window hidden, listing the session's children is still answered and not
		// refused.
		SwingUtilities.invokeAndWait(() -> frame.setVisible(false));
		try {
			assertEquals(8, call(child(child(app)), "getChildren").resultType);
		} finally {
			SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
			new Robot().waitForIdle();
		}
	}

	@Test
	void extractsAllRowsOfTheAlvListAcrossPages() {
		ScriptingBase userArea = find("usr");
		ScriptingBase scrollbar = wrapper(userArea, "getVerticalScrollbar");
		// The list's scroll bar has a maximum of 10 and a page size of 4, and its position is
		// moved to 2 before extracting.
		assertResult(1, 10, call(scrollbar, "getMaximum"));
		assertResult(1, 4, call(scrollbar, "getPageSize"));
		call(scrollbar, "setPosition", 2);

		// With true the columns are named by their headers. The rows still start at Bolt, so
		// extraction is not bounded by the scroll position.
		String xml = (String) call(userArea, "extractData", true, 100).instance;
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><extract><row><column name=\"Material\">Bolt</column>"
				+ "<column name=\"Quantity\">120</column><column name=\"Blocked\">unchecked</column></row><row>"), xml);
		assertEquals("Bolt Nut Washer Screw Rivet Spring Pin Gear Shaft Bearing", column(xml, "Material"));
		assertEquals("unchecked unchecked checked unchecked checked unchecked unchecked checked unchecked unchecked", column(xml, "Blocked"));
		xml = (String) call(userArea, "extractData", false, 100).instance;
		// With false the columns are named Column-0, Column-1 and so on.
		assertEquals("Bolt Nut Washer Screw Rivet Spring Pin Gear Shaft Bearing", column(xml, "Column-0"));
		assertEquals("120 300 75 40 0 12 58 9 3 27", column(xml, "Column-1"));
		// A limit of 3 keeps the first three rows.
		assertEquals("Bolt Nut Washer", column((String) call(userArea, "extractData", false, 3).instance, "Column-0"));
		// the scroll bar is back where it was
		assertResult(1, 2, call(scrollbar, "getPosition"));
	}

	// the column's values, row by row
	static String column(String xml, String name) {
		// Captures the text between each named column tag and joins the values in document order
		// with single spaces. Two Material cells holding Bolt and Nut give "Bolt Nut".
		Matcher values = Pattern.compile("<column name=\"" + name + "\">([^<]*)</column>").matcher(xml);
		StringBuilder column = new StringBuilder();
		while (values.find()) {
			column.append(column.length() > 0 ? " " : "").append(values.group(1));
		}
		return column.toString();
	}

	@Test
	void aListWithoutLinesIsNotATable() throws Exception {
		ScriptingBase userArea = find("usr");
		GuiListContainer list = ((com.sap.platin.r3.control.GuiUserArea) userArea.getSapInstance()).getListContainer();
		// With the list not ruled, extractData itself returns null. The list is set back to ruled
		// in finally for the other tests.
		list.setRuled(false);
		try {
			assertNull(((GuiUserArea) userArea).extractData(true, 100));
			// a null String is handed over as an empty one
			assertResult(4, "", call(userArea, "extractData", true, 100));
		} finally {
			list.setRuled(true);
		}
	}

	@Test
	void readsTableCellsAndTheirHeaders() {
		ScriptingBase table = find("tbl");
		assertEquals(45, table.getSapScriptingResultType().toInt());
		// Row and column indexes start at 0, and -1 selects a header.
		assertEquals(27, call(table, "getCell", 1, 0).resultType);
		assertResult(4, "Lyon", call(wrapper(table, "getCell", 1, 0), "getText"));

		// Row -1 gives the header of column 1; its left edge matches that column's cell in row 0
		// and its top matches the table's top.
		ScriptingBase columnHeader = wrapper(table, "getCell", -1, 1);
		assertEquals(26, columnHeader.getSapScriptingResultType().toInt());
		assertResult(4, "Country", call(columnHeader, "getText"));
		assertResult(2, 30L, call(columnHeader, "getTypeAsNumber"));
		assertResult(1, call(wrapper(table, "getCell", 0, 1), "getLeft").instance, call(columnHeader, "getLeft"));
		assertResult(1, call(table, "getTop").instance, call(columnHeader, "getTop"));

		// Column -1 gives the header of row 2; its left edge matches the table's and its top
		// matches the cell in row 2.
		ScriptingBase rowHeader = wrapper(table, "getCell", 2, -1);
		assertEquals(25, rowHeader.getSapScriptingResultType().toInt());
		assertResult(4, "GuiCheckBox", call(rowHeader, "getType"));
		assertResult(1, call(table, "getLeft").instance, call(rowHeader, "getLeft"));
		assertResult(1, call(wrapper(table, "getCell", 2, 0), "getTop").instance, call(rowHeader, "getTop"));

		// Both indexes at -1 give the same result type as a column header.
		assertEquals(26, call(table, "getCell", -1, -1).resultType);
		// no such column: a ScriptingException, given as null
		assertNull(call(table, "getCell", -1, 7));
	}

	@Test
	void readsTreeNodes() {
		ScriptingBase tree = find("shellTree");
		assertEquals(49, tree.getSapScriptingResultType().toInt());
		ScriptingBase nodes = wrapper(tree, "getNodesCol");
		// Two top-level nodes, with N1 first.
		assertResult(1, 2, call(nodes, "getLength"));
		assertResult(4, "N1", call(nodes, "elementAt", 0));
		ScriptingBase subNodes = wrapper(tree, "getSubNodesCol", "N1");
		assertResult(4, "N12", call(subNodes, "elementAt", 1));
		assertResult(4, "Pear", call(tree, "getNodeTextByKey", "N12"));
		assertResult(4, "N1", call(tree, "getParentNodeKey", "N12"));
		// A top-level node's parent key comes back as an empty string.
		assertResult(4, "", call(tree, "getParentNodeKey", "N1"));
		// N12 lies one level below the top.
		assertResult(1, 1, call(tree, "getHierarchyLevel", "N12"));
	}

	@Test
	void givesGridCellPositionsAndClicksCells() throws Exception {
		ScriptingBase grid = find("shellGrid");
		assertEquals(48, grid.getSapScriptingResultType().toInt());
		Container control = (Container) ((GuiShell) grid.getSapInstance()).getControl();
		// below its header
		JTable table = (JTable) control.getComponent(1);
		// The cell rectangle is converted from the table into the control's coordinates, so the
		// positions are relative to the control and include the header above the table.
		Rectangle cell = SwingUtilities.convertRectangle(table, table.getCellRect(1, 1, true), control);
		assertResult(1, cell.x, call(grid, "getCellLeft", 1, "FLIGHT"));
		assertResult(1, cell.y, call(grid, "getCellTop", 1, "FLIGHT"));
		assertResult(1, cell.width, call(grid, "getCellWidth", 1, "FLIGHT"));
		assertResult(1, cell.height, call(grid, "getCellHeight", 1, "FLIGHT"));

		// Clicking row 2 of PRICE selects table cell (2, 2), so PRICE is the table's column 2.
		assertResult(0, null, call(grid, "click", 2, "PRICE"));
		new Robot().waitForIdle();
		assertEquals(2, table.getSelectedRow());
		assertEquals(2, table.getSelectedColumn());
	}

	@Test
	void toolbarButtonsAndContextMenus() throws Exception {
		ScriptingBase toolbar = find("shellToolbar");
		assertEquals(51, toolbar.getSapScriptingResultType().toInt());
		assertResult(3, true, call(toolbar, "getButtonEnabled", 0));
		assertResult(3, false, call(toolbar, "getButtonEnabled", 1));
		SapToolBar control = (SapToolBar) ((GuiShell) toolbar.getSapInstance()).getControl();
		// Pressing the context button opens a menu, which is hidden again afterwards so it does
		// not stay open for other tests.
		assertResult(0, null, call(toolbar, "pressContextButton", "EXPORT"));
		assertNotNull(control.getLastMenuVisible());
		control.getLastMenuVisible().setVisible(false);
	}
}
