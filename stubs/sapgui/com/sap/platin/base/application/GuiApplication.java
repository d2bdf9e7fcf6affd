/*
 * Stand-in for SAP GUI for Java's com.sap.platin.base.application.GuiApplication (a host program
 * that can't be had here): the application, and main, which starts it as a small Swing program
 * with one connection, one session and its main window. The window's user area holds a toolbar, a
 * text field, an ALV list, a table control, a grid and a tree.
 */
package com.sap.platin.base.application;

import com.sap.components.controls.advancedGrid.SapGrid;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.tree.SapTree;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.micro.MicroURLClassLoader;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiListContainer;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.GuiTextField;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.session.GuiSession;

import javax.swing.SwingUtilities;

public class GuiApplication extends GuiComponent {
	private static GuiApplication currentApplication;

	private GuiApplication() {
		super(null, "app", null);
	}

	public static GuiApplication currentApplication() {
		return currentApplication;
	}

	// the calling thread becomes the SAP GUI's, with its class loader; then the window opens
	public static void main(String[] args) throws Exception {
		Thread.currentThread().setContextClassLoader(new MicroURLClassLoader(Thread.currentThread().getContextClassLoader()));
		SwingUtilities.invokeAndWait(GuiApplication::open);
	}

	private static void open() {
		currentApplication = new GuiApplication();
		GuiSession session = new GuiSession(new GuiConnection(currentApplication, "con[0]"), "ses[0]");
		GuiMainWindow window = new GuiMainWindow(session, "wnd[0]", "SAP GUI stand-in");
		GuiUserArea usr = new GuiUserArea(window, "usr");

		SapToolBar toolbar = new SapToolBar();
		toolbar.addButton("Refresh", "REFRESH", true, new String[0]);
		toolbar.addButton("Delete", "DELETE", false, new String[0]);
		toolbar.addButton("Export", "EXPORT", true, new String[] { "Spreadsheet", "Text file" });
		new GuiShell(usr, "shellToolbar", toolbar).getAWTComponent().setBounds(10, 0, 300, 30);

		new GuiTextField(usr, "txtF1", "hello").getAWTComponent().setBounds(80, 40, 160, 20);

		new GuiListContainer(usr, "lcnt", new Object[][] {
			{ "Material", "Quantity", "Blocked" },
			{ "Bolt", "120", Boolean.FALSE },
			{ "Nut", "300", Boolean.FALSE },
			{ "Washer", "75", Boolean.TRUE },
			{ "Screw", "40", Boolean.FALSE },
			{ "Rivet", "0", Boolean.TRUE },
			{ "Spring", "12", Boolean.FALSE },
			{ "Pin", "58", Boolean.FALSE },
			{ "Gear", "9", Boolean.TRUE },
			{ "Shaft", "3", Boolean.FALSE },
			{ "Bearing", "27", Boolean.FALSE },
		}, 4).getAWTComponent().setLocation(10, 80);

		new GuiTableControl(usr, "tbl", new String[] { "City", "Country" }, new String[][] {
			{ "Berlin", "DE" }, { "Lyon", "FR" }, { "Turin", "IT" },
		}).getAWTComponent().setLocation(10, 200);

		new GuiShell(usr, "shellGrid", new SapGrid(new String[] { "CARRIER", "FLIGHT", "PRICE" }, new String[][] {
			{ "LH", "400", "666.00" }, { "AA", "17", "422.50" }, { "UA", "941", "879.00" },
		})).getAWTComponent().setBounds(220, 200, 240, 80);

		SapTree.Node root = new SapTree.Node("invisibleSAP", "");
		SapTree.Node fruit = new SapTree.Node("N1", "Fruit");
		fruit.add(new SapTree.Node("N11", "Apple"));
		fruit.add(new SapTree.Node("N12", "Pear"));
		root.add(fruit);
		root.add(new SapTree.Node("N2", "Vegetables"));
		new GuiShell(usr, "shellTree", new SapTree(root)).getAWTComponent().setBounds(350, 80, 150, 100);

		window.getAWTComponent().setSize(540, 340);
		window.getAWTComponent().setVisible(true);
	}
}
