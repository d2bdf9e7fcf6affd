/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.cet.GuiShell (a host program that can't be had
 * here): a shell hosting a control, such as a grid, a tree or a toolbar.
 */
package com.sap.platin.r3.cet;

import com.sap.platin.r3.cfw.GuiComponent;

import java.awt.Component;

public class GuiShell extends GuiComponent {
	public GuiShell(GuiComponent parent, String name, Component control) {
		super(parent, name, control);
	}

	public Object getControl() {
		return getAWTComponent();
	}
}
