/*
 * Stand-in for SAP GUI for Java's com.sap.platin.base.util.GuiCollection (a host program that
 * can't be had here): a list of objects, such as a component's children.
 */
package com.sap.platin.base.util;

import java.util.Vector;

public class GuiCollection {
	// the number the bridge gives a collection too
	private static final long TYPE_AS_NUMBER = 120;

	private final Vector elements;

	public GuiCollection(Vector elements) {
		this.elements = new Vector(elements);
	}

	public int getLength() {
		return elements.size();
	}

	public Object elementAt(int index) {
		return elements.get(index);
	}

	public String getType() {
		return getClass().getSimpleName();
	}

	public long getTypeAsNumber() {
		return TYPE_AS_NUMBER;
	}
}
