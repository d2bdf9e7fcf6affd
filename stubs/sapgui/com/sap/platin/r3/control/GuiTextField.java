/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiTextField (a host program that
 * can't be had here): a text field.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;

import javax.swing.JTextField;

public class GuiTextField extends GuiComponent {
	public GuiTextField(GuiComponent parent, String name, String text) {
		super(parent, name, new JTextField(text));
	}

	public String getText() {
		return ((JTextField) getAWTComponent()).getText();
	}

	public void setText(String text) {
		((JTextField) getAWTComponent()).setText(text);
	}
}
