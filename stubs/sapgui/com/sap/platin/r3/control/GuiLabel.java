/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiLabel (a host program that can't be
 * had here): a label, such as a cell of a list.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;

import javax.swing.JLabel;

public class GuiLabel extends GuiComponent {
	public GuiLabel(GuiComponent parent, String name) {
		super(parent, name, new JLabel());
	}

	public String getText() {
		return ((JLabel) getAWTComponent()).getText();
	}
}
