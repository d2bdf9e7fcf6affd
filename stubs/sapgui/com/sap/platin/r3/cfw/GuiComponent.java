/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.cfw.GuiComponent (a host program that can't be
 * had here): the base of the stand-in's objects. Each has a name, a parent, children and, if it is
 * visual, the Swing component it shows, which goes into its parent's Swing container.
 */
package com.sap.platin.r3.cfw;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.session.GuiSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.Vector;

public class GuiComponent {
	private final GuiComponent parent;
	private final String name;
	private final Component awtComponent;
	private final Vector children = new Vector();

	public GuiComponent(GuiComponent parent, String name, Component awtComponent) {
		this.parent = parent;
		this.name = name;
		this.awtComponent = awtComponent;
		if (parent != null) {
			parent.children.add(this);
			if (awtComponent != null && parent.awtComponent instanceof Container) {
				((Container) parent.awtComponent).add(awtComponent);
			}
		}
	}

	public String getId() {
		return (parent == null ? "" : parent.getId()) + "/" + name;
	}

	public Object getParent() {
		return parent;
	}

	public String getType() {
		return getClass().getSimpleName();
	}

	public GuiCollection getChildren() {
		return new GuiCollection(children);
	}

	// the first descendant of that name; the type is not checked here
	public GuiComponent findByNameEx(String name, long type) {
		for (int i = 0; i < children.size(); i++) {
			GuiComponent child = (GuiComponent) children.get(i);
			GuiComponent found = child.name.equals(name) ? child : child.findByNameEx(name, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public Component getAWTComponent() {
		return awtComponent;
	}

	public GuiSession getGuiSession() {
		return parent.getGuiSession();
	}

	// within the parent, in pixels
	public Bounds getGuiBounds() {
		return new Bounds(awtComponent.getBounds(), Bounds.PIXELS);
	}

	// the session converts between metrics
	public GuiSession getSessionMetric() {
		return getGuiSession();
	}

	public static class Bounds {
		public static final int PIXELS = 0;
		// the session's character cells
		public static final int CHARACTERS = 8;

		private final Rectangle rectangle;
		private final int metric;

		public Bounds(Rectangle rectangle, int metric) {
			this.rectangle = rectangle;
			this.metric = metric;
		}

		public Rectangle toRectangle() {
			return new Rectangle(rectangle);
		}

		public int getMetric() {
			return metric;
		}
	}
}
