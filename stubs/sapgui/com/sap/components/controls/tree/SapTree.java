/*
 * Stand-in for SAP GUI for Java's com.sap.components.controls.tree.SapTree (a host program that
 * can't be had here): a simple tree control, one text per node. Nodes are found by key; the root
 * is not shown.
 */
package com.sap.components.controls.tree;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class SapTree extends JTree {
	private static final int TREE_TYPE_SIMPLE = 0;

	private final Node root;

	public SapTree(Node root) {
		super(root);
		this.root = root;
		setRootVisible(false);
	}

	public JTree getJTree() {
		return this;
	}

	public int getTreeType() {
		return TREE_TYPE_SIMPLE;
	}

	public Node getNode(String key) {
		for (Enumeration nodes = root.breadthFirstEnumeration(); nodes.hasMoreElements();) {
			Node node = (Node) nodes.nextElement();
			if (node.getKey().equals(key)) {
				return node;
			}
		}
		return null;
	}

	public String getParentNodeKey(String key) {
		Node parent = (Node) getNode(key).getParent();
		return parent == null ? null : parent.getKey();
	}

	public int getHierarchyLevel(String key) {
		return getNode(key).getLevel();
	}

	public static class Node extends DefaultMutableTreeNode {
		private final String key;

		public Node(String key, String text) {
			super(new TreeString(text));
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		// a node is its own entry here, its text its one object
		public Node getEntry() {
			return this;
		}

		public Object[] getObjects() {
			return new Object[] { getUserObject() };
		}
	}
}
