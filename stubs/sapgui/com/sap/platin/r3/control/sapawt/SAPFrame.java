/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.sapawt.SAPFrame (a host program that
 * can't be had here): the Swing frame of a main window.
 */
package com.sap.platin.r3.control.sapawt;

import javax.swing.JFrame;

public class SAPFrame extends JFrame {
	public SAPFrame(String title) {
		super(title);
	}
}
