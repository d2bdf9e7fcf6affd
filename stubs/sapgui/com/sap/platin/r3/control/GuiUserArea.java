/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiUserArea (a host program that can't
 * be had here): a window's user area, whose list container scrolls with its vertical scroll bar.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.util.GuiScrollBar;

import javax.swing.JPanel;

public class GuiUserArea extends GuiComponent {
	// set by the list container
	GuiListContainer listContainer;

	public GuiUserArea(GuiComponent parent, String name) {
		super(parent, name, new JPanel(null));
	}

	public GuiListContainer getListContainer() {
		return listContainer;
	}

	public GuiScrollBar getVerticalScrollbar() {
		return new GuiScrollBar(listContainer.verticalScrollBar, getGuiSession());
	}
}
