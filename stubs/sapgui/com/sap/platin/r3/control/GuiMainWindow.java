/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiMainWindow (a host program that
 * can't be had here): a session's main window, shown in an SAPFrame.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.sapawt.SAPFrame;

public class GuiMainWindow extends GuiComponent {
	public GuiMainWindow(GuiComponent parent, String name, String title) {
		super(parent, name, new SAPFrame(title));
		// where the window manager finds it
		((SAPFrame) getAWTComponent()).getRootPane().putClientProperty(GuiMainWindow.class, this);
	}
}
