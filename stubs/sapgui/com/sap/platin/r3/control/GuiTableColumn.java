/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiTableColumn (a host program that
 * can't be had here): the cells of a table column, under its title.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiCollection;

import java.util.Vector;

import javax.swing.JLabel;

public class GuiTableColumn extends GuiCollection {
	private final JLabel title;

	public GuiTableColumn(Vector cells, JLabel title) {
		super(cells);
		this.title = title;
	}

	public String getTitle() {
		return title.getText();
	}
}
