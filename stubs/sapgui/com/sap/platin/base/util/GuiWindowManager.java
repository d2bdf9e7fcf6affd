/*
 * Stand-in for SAP GUI for Java's com.sap.platin.base.util.GuiWindowManager (a host program that
 * can't be had here): finds the main window of a Swing root pane.
 */
package com.sap.platin.base.util;

import com.sap.platin.r3.control.GuiMainWindow;

import javax.swing.JRootPane;

public class GuiWindowManager {
	private static final GuiWindowManager windowManager = new GuiWindowManager();

	public static GuiWindowManager getWindowManager() {
		return windowManager;
	}

	// the main window whose frame has this root pane, or null
	public Object getGuiWindowMenuAncestor(JRootPane rootPane) {
		return rootPane.getClientProperty(GuiMainWindow.class);
	}
}
