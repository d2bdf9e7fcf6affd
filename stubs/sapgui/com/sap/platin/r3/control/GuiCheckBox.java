/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiCheckBox (a host program that can't
 * be had here): a check box, such as a cell of a list.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;

import javax.swing.JCheckBox;

public class GuiCheckBox extends GuiComponent {
	public GuiCheckBox(GuiComponent parent, String name) {
		super(parent, name, new JCheckBox());
	}

	public boolean isSelected() {
		return ((JCheckBox) getAWTComponent()).isSelected();
	}
}
