/*
 * Stand-in for SAP GUI for Java's com.sap.components.controls.tree.TreeGenericItem (a host program
 * that can't be had here): an item of a list tree's node. Only the class is looked up here; the
 * stand-in's tree is a simple one.
 */
package com.sap.components.controls.tree;

public class TreeGenericItem {
}
