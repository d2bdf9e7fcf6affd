/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.util.GuiScrollBar (a host program that can't
 * be had here): a Swing scroll bar. Its position is the first row shown, its page size the number
 * of rows shown.
 */
package com.sap.platin.r3.util;

import com.sap.platin.r3.session.GuiSession;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

public class GuiScrollBar {
	private final JScrollBar scrollBar;
	private final GuiSession session;

	public GuiScrollBar(JScrollBar scrollBar, GuiSession session) {
		this.scrollBar = scrollBar;
		this.session = session;
	}

	public int getMinimum() {
		return scrollBar.getMinimum();
	}

	public int getMaximum() {
		return scrollBar.getMaximum();
	}

	public int getPosition() {
		return scrollBar.getValue();
	}

	public int getPageSize() {
		return scrollBar.getVisibleAmount();
	}

	// the server sends the rows from there on: the session is busy until they are shown
	public void setPosition(final int position) {
		session.lockEventQueue();
		SwingUtilities.invokeLater(() -> {
			scrollBar.setValue(position);
			session.unlockEventQueue();
		});
	}
}
