/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.session.GuiSession (a host program that can't
 * be had here): a session, holding its main window. While the server works on a request its event
 * queue is locked; unlocking notifies mUnlockMutex.
 */
package com.sap.platin.r3.session;

import com.sap.platin.r3.cfw.GuiComponent;

import java.awt.Rectangle;

public class GuiSession extends GuiComponent {
	// the session's character cell, in pixels
	private static final int CHAR_WIDTH = 8;
	private static final int CHAR_HEIGHT = 20;

	private final Object mUnlockMutex = new Object();
	private boolean locked;

	public GuiSession(GuiComponent parent, String name) {
		super(parent, name, null);
	}

	public GuiSession getGuiSession() {
		return this;
	}

	// the main window while it is on screen
	public Object getActiveWindow() {
		GuiComponent window = (GuiComponent) getChildren().elementAt(0);
		return window.getAWTComponent().isShowing() ? window : null;
	}

	public boolean isEventQueueLocked() {
		synchronized (mUnlockMutex) {
			return locked;
		}
	}

	public void lockEventQueue() {
		synchronized (mUnlockMutex) {
			locked = true;
		}
	}

	public void unlockEventQueue() {
		synchronized (mUnlockMutex) {
			locked = false;
			mUnlockMutex.notifyAll();
		}
	}

	// from pixels to character cells, the one conversion asked for here
	public Bounds convertMetric(Bounds bounds, int metric, int toMetric) {
		Rectangle r = bounds.toRectangle();
		return new Bounds(new Rectangle(r.x / CHAR_WIDTH, r.y / CHAR_HEIGHT, r.width / CHAR_WIDTH, r.height / CHAR_HEIGHT), toMetric);
	}
}
