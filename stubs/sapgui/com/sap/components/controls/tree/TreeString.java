/*
 * Stand-in for SAP GUI for Java's com.sap.components.controls.tree.TreeString (a host program that
 * can't be had here): the text of a tree node.
 */
package com.sap.components.controls.tree;

public class TreeString {
	private final String string;

	public TreeString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	// what the tree shows
	public String toString() {
		return string;
	}
}
