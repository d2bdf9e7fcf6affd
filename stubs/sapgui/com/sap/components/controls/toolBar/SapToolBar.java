/*
 * Stand-in for SAP GUI for Java's com.sap.components.controls.toolBar.SapToolBar (a host program
 * that can't be had here): a toolbar control. A button with menu items is a context button:
 * pressing it opens its menu.
 */
package com.sap.components.controls.toolBar;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class SapToolBar extends JToolBar {
	private JPopupMenu lastMenu;

	public void addButton(String text, String actionCode, boolean enabled, String[] menuItems) {
		Button button = new Button(text);
		button.setActionCommand(actionCode);
		button.setEnabled(enabled);
		for (int i = 0; i < menuItems.length; i++) {
			button.menu.add(menuItems[i]);
		}
		add(button);
	}

	public boolean getButtonEnabled(int index) {
		return getComponentAtIndex(index).isEnabled();
	}

	public Button getButtonComponent(int index) {
		return (Button) getComponentAtIndex(index);
	}

	// the menu last opened, while it is open
	public JPopupMenu getLastMenuVisible() {
		return lastMenu != null && lastMenu.isVisible() ? lastMenu : null;
	}

	public void pressContextButton(String actionCode) {
		for (int i = 0; i < getComponentCount(); i++) {
			Button button = getButtonComponent(i);
			if (button.getActionCommand().equals(actionCode) && button.menu.getComponentCount() > 0) {
				lastMenu = button.menu;
				lastMenu.show(button, 0, button.getHeight());
			}
		}
	}

	public static class Button extends JButton {
		private final JPopupMenu menu = new JPopupMenu();

		Button(String text) {
			super(text);
		}

		// a button can be used while it is on screen
		public boolean isChangeable() {
			return isShowing();
		}
	}
}
