/*
 * Stand-in for SAP GUI for Java's com.sap.platin.base.connection.GuiConnection (a host program
 * that can't be had here): a connection to a server, holding its sessions.
 */
package com.sap.platin.base.connection;

import com.sap.platin.r3.cfw.GuiComponent;

public class GuiConnection extends GuiComponent {
	public GuiConnection(GuiComponent parent, String name) {
		super(parent, name, null);
	}
}
