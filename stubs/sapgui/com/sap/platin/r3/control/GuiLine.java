/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiLine (a host program that can't be
 * had here): a line of a list, one pixel wide or high.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class GuiLine extends GuiComponent {
	public GuiLine(GuiComponent parent, String name, Rectangle bounds) {
		super(parent, name, new JPanel());
		getAWTComponent().setBounds(bounds);
		getAWTComponent().setBackground(Color.GRAY);
	}
}
