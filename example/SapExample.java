/*
 * Starts the application through com.sap.platin.base.application.GuiApplication.main, then walks
 * and drives its scripting wrappers the way a remote caller would, calling each method by name
 * through SapReflectionHelper.handleSapScriptingRequest. Every call returns a SapMethodResult
 * whose instance, resultType and timeoutOccurred fields show reads. Wrappers returned by one call
 * are unwrapped with instance and become the target of the next. The sequence covers a text field,
 * the user area's scroll bar and extractData, a busy session with two timeouts, table headers
 * addressed by -1, tree nodes by key, grid cells by column name and toolbar buttons.
 */
import ZenvaRo.SapGui.SapMethodResult;
import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.Wrappers.GuiApplication;
import ZenvaRo.SapGui.Wrappers.GuiCollection;
import ZenvaRo.SapGui.Wrappers.GuiComponent;
import ZenvaRo.SapGui.Wrappers.GuiMainWindow;
import ZenvaRo.SapGui.Wrappers.GuiUserArea;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;
import ZenvaRo.SapGui.Wrappers.ScriptingBase;

import com.sap.platin.r3.session.GuiSession;

import java.awt.Component;
import java.awt.Robot;

import javax.swing.Timer;

/**
 * Starts the stand-in SAP GUI in a JVM that loaded the bridge as assistive technology, then does
 * the native side's part against it: it calls the bridge's SAP entry points, every method by name
 * through the dispatcher, and prints what comes back.
 */
public class SapExample {
	// the busy-wait timeout of a call, in milliseconds
	static final int TIMEOUT = 5000;

	public static void main(String[] args) throws Exception {
		com.sap.platin.base.application.GuiApplication.main(args);
		// Lets the application's windows appear before the current application is read.
		new Robot().waitForIdle();

		GuiApplication app = GuiApplication.currentApplication();
		System.out.println("the root and its children:");
		printTree(app, "  ");

		// Takes the first child three levels below the application and uses it as the window to
		// search.
		ScriptingBase window = child(child(child(app)));
		ScriptingBase text = instance(call(window, "findByNameEx", "txtF1", 0));
		System.out.println("findByNameEx txtF1: " + show(call(window, "findByNameEx", "txtF1", 0)));
		System.out.println("getText: " + show(call(text, "getText")) + "; setText world: " + show(call(text, "setText", "world"))
				+ "; getText: " + show(call(text, "getText")));
		System.out.println("getLeft, getTop, getWidth, getHeight: " + show(call(text, "getLeft")) + ", " + show(call(text, "getTop"))
				+ ", " + show(call(text, "getWidth")) + ", " + show(call(text, "getHeight")));
		System.out.println("getCharLeft, getCharTop, getCharWidth: " + show(call(text, "getCharLeft")) + ", "
				+ show(call(text, "getCharTop")) + ", " + show(call(text, "getCharWidth")) + "; getHandle: " + show(call(text, "getHandle")));
		// nosuch shows what the dispatcher returns for a method name that does not exist.
		System.out.println("getParent: " + show(call(text, "getParent")) + "; nosuch: " + show(call(text, "nosuch")));

		ScriptingBase userArea = instance(call(window, "findByNameEx", "usr", 0));
		ScriptingBase scrollbar = instance(call(userArea, "getVerticalScrollbar"));
		System.out.println("ALV list's scroll bar: maximum " + show(call(scrollbar, "getMaximum")) + ", page size "
				+ show(call(scrollbar, "getPageSize")) + "; setPosition 2: " + show(call(scrollbar, "setPosition", 2)));
		System.out.println("extractData with column names: " + show(call(userArea, "extractData", true, 100)));
		System.out.println("extractData without column names: " + show(call(userArea, "extractData", false, 100)));
		// Read after setPosition 2 and both extractData calls, so it shows whether extracting
		// moved the scroll bar.
		System.out.println("scroll position after: " + show(call(scrollbar, "getPosition")));

		// the server works on a request: the session is busy, for 500 ms more after the first call
		ScriptingBase sessionWrapper = instance(call(text, "getGuiSession"));
		// The wrapper must be unwrapped to its GuiSession to lock the event queue.
		GuiSession session = (GuiSession) sessionWrapper.getSapInstance();
		session.lockEventQueue();
		long start = System.currentTimeMillis();
		// Elapsed time is rounded down to whole 100 ms, so 347 ms prints 300.
		System.out.println("busy: getText with timeout 300: " + show(SapReflectionHelper.handleSapScriptingRequest(text, "getText", 300, null))
				+ " after " + (System.currentTimeMillis() - start) / 100 * 100 + " ms; getBusy: " + show(call(sessionWrapper, "getBusy")));
		Timer unlock = new Timer(500, e -> session.unlockEventQueue());
		// Without this the timer would unlock the queue every 500 ms.
		unlock.setRepeats(false);
		unlock.start();
		start = System.currentTimeMillis();
		// The 2000 ms timeout outlasts the 500 ms unlock delay, so this call can finish after the
		// unlock instead of timing out.
		System.out.println("busy: getText with timeout 2000: " + show(SapReflectionHelper.handleSapScriptingRequest(text, "getText", 2000, null))
				+ " after " + (System.currentTimeMillis() - start) / 100 * 100 + " ms");

		Component textField = ((GuiVComponent) text).getAWTComponent();
		// Maps back from the Swing component to its main-window wrapper; makeFromSapWrapper wraps
		// that so show can print it.
		System.out.println("getGuiMainWindow of the text field's Swing component: "
				+ show(SapMethodResult.makeFromSapWrapper(GuiMainWindow.getGuiMainWindow(textField))));

		ScriptingBase table = instance(call(window, "findByNameEx", "tbl", 0));
		// Row -1 addresses a column header and column -1 a row header.
		ScriptingBase header = instance(call(table, "getCell", -1, 1));
		System.out.println("table cell 1, 0: " + show(call(table, "getCell", 1, 0)) + ", text " + show(call(instance(call(table, "getCell", 1, 0)), "getText")));
		System.out.println("table cell -1, 1 (column header): " + show(call(table, "getCell", -1, 1)) + ", text " + show(call(header, "getText"))
				+ ", type " + show(call(header, "getType")) + ", at " + show(call(header, "getLeft")) + ", " + show(call(header, "getTop")));
		System.out.println("table cell 2, -1 (row header): " + show(call(table, "getCell", 2, -1)) + ", type "
				+ show(call(instance(call(table, "getCell", 2, -1)), "getType")));

		ScriptingBase tree = instance(call(window, "findByNameEx", "shellTree", 0));
		ScriptingBase nodes = instance(call(tree, "getNodesCol"));
		System.out.println("tree " + show(call(window, "findByNameEx", "shellTree", 0)) + ", getNodesCol: " + show(call(tree, "getNodesCol")));
		// getLength is asked again on every pass, and its instance is cast to Integer.
		for (int i = 0; i < (Integer) call(nodes, "getLength").instance; i++) {
			// elementAt yields the node key string used by the by-key tree methods.
			String key = (String) call(nodes, "elementAt", i).instance;
			ScriptingBase subNodes = instance(call(tree, "getSubNodesCol", key));
			System.out.println("  node " + key + ": " + show(call(tree, "getNodeTextByKey", key)) + ", getSubNodesCol: " + show(call(tree, "getSubNodesCol", key)));
			for (int j = 0; j < (Integer) call(subNodes, "getLength").instance; j++) {
				String subKey = (String) call(subNodes, "elementAt", j).instance;
				System.out.println("    node " + subKey + ": " + show(call(tree, "getNodeTextByKey", subKey)) + ", getParentNodeKey: "
						+ show(call(tree, "getParentNodeKey", subKey)));
			}
		}

		ScriptingBase grid = instance(call(window, "findByNameEx", "shellGrid", 0));
		// Grid cells are addressed by row index and column name.
		System.out.println("grid " + show(call(window, "findByNameEx", "shellGrid", 0)) + ", cell 1, FLIGHT at " + show(call(grid, "getCellLeft", 1, "FLIGHT"))
				+ ", " + show(call(grid, "getCellTop", 1, "FLIGHT")) + ", size " + show(call(grid, "getCellWidth", 1, "FLIGHT")) + ", "
				+ show(call(grid, "getCellHeight", 1, "FLIGHT")));

		ScriptingBase toolbar = instance(call(window, "findByNameEx", "shellToolbar", 0));
		System.out.println("toolbar " + show(call(window, "findByNameEx", "shellToolbar", 0)) + ", getButtonEnabled 0, 1: " + show(call(toolbar, "getButtonEnabled", 0))
				+ ", " + show(call(toolbar, "getButtonEnabled", 1)) + "; pressContextButton EXPORT: " + show(call(toolbar, "pressContextButton", "EXPORT")));
		System.exit(0);
	}

	// the native side's call: by name through the dispatcher
	static SapMethodResult call(ScriptingBase target, String method, Object... args) {
		// Every call gets the same 5000 ms timeout, and args are passed on as given, possibly
		// empty.
		return SapReflectionHelper.handleSapScriptingRequest(target, method, TIMEOUT, args);
	}

	static ScriptingBase child(ScriptingBase target) {
		// Requires at least one child, since it reads index 0 of the collection from getChildren.
		return instance(call(instance(call(target, "getChildren")), "elementAt", 0));
	}

	static ScriptingBase instance(SapMethodResult result) {
		return (ScriptingBase) result.instance;
	}

	// the value, or the id of a component, and the result type
	static String show(SapMethodResult result) {
		if (result == null) {
			return "null";
		}
		Object value = result.instance;
		// A timeout replaces the value. Collections print as their length and components as their
		// id, each fetched by another dispatcher call, so a three-element collection prints as
		// length 3.
		if (result.timeoutOccurred) {
			value = "timeout";
		} else if (value instanceof GuiCollection) {
			value = "length " + call((ScriptingBase) value, "getLength").instance;
		} else if (value instanceof GuiComponent) {
			value = call((ScriptingBase) value, "getId").instance;
		}
		return value + " (type " + result.resultType + ")";
	}

	/**
	 * Prints the target, then recurses into each child with two more spaces of indent.
	 */
	static void printTree(ScriptingBase target, String indent) {
		System.out.println(indent + show(SapMethodResult.makeFromSapWrapper(target)));
		ScriptingBase children = instance(call(target, "getChildren"));
		// The user area is summarized by its children collection and not descended into.
		if (target instanceof GuiUserArea) {
			System.out.println(indent + "  children: " + show(call(target, "getChildren")));
			return;
		}
		for (int i = 0; i < (Integer) call(children, "getLength").instance; i++) {
			printTree(instance(call(children, "elementAt", i)), indent + "  ");
		}
	}
}
