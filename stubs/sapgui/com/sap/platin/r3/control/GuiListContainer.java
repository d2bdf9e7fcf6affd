/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiListContainer (a host program that
 * can't be had here): a list, the first row of the given ones as its header. Labels (check boxes
 * for true/false values) are laid out in rows and columns, with lines around the header, below the
 * rows and between the columns; the scroll bar beside them pages through the rows that do not fit.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiComponent;

import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class GuiListContainer extends GuiComponent {
	private static final int ROW_HEIGHT = 20;
	private static final int COLUMN_WIDTH = 100;

	private final Object[][] rows;
	// the labels shown, the header's first
	private final GuiComponent[][] cells;
	private final Vector lines = new Vector();
	final JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);

	public GuiListContainer(GuiUserArea parent, String name, Object[][] rows, int rowsShown) {
		super(parent, name, new ListPanel());
		parent.listContainer = this;
		this.rows = rows;
		ListPanel panel = (ListPanel) getAWTComponent();
		int width = rows[0].length * COLUMN_WIDTH;
		int height = (rowsShown + 1) * ROW_HEIGHT;
		cells = new GuiComponent[rowsShown + 1][rows[0].length];
		Rectangle[] sortedKeys = new Rectangle[cells.length * rows[0].length];
		for (int r = 0; r < cells.length; r++) {
			for (int c = 0; c < rows[0].length; c++) {
				Rectangle bounds = new Rectangle(c * COLUMN_WIDTH + 4, r * ROW_HEIGHT + 2, COLUMN_WIDTH - 8, ROW_HEIGHT - 4);
				String position = "[" + c + "," + r + "]";
				cells[r][c] = r > 0 && rows[1][c] instanceof Boolean ? new GuiCheckBox(this, "chk" + position) : new GuiLabel(this, "lbl" + position);
				cells[r][c].getAWTComponent().setBounds(bounds);
				panel.mLabels.put(bounds, cells[r][c]);
				sortedKeys[r * rows[0].length + c] = bounds;
			}
		}
		panel.mSortedLabelKeys = sortedKeys;
		int[] lineYs = { 0, ROW_HEIGHT, height };
		for (int i = 0; i < lineYs.length; i++) {
			lines.add(new GuiLine(this, "hline[" + i + "]", new Rectangle(0, lineYs[i], width + 1, 1)));
		}
		for (int c = 0; c <= rows[0].length; c++) {
			lines.add(new GuiLine(this, "vline[" + c + "]", new Rectangle(c * COLUMN_WIDTH, 0, 1, height + 1)));
		}
		setRuled(true);
		verticalScrollBar.setValues(0, rowsShown, 0, rows.length - 1);
		verticalScrollBar.addAdjustmentListener(e -> showRows(e.getValue()));
		verticalScrollBar.setBounds(width + 1, 0, 16, height + 1);
		panel.add(verticalScrollBar);
		panel.setSize(width + 17, height + 1);
		showRows(0);
	}

	// shows or hides the lines; a list without them is not a table
	public void setRuled(boolean ruled) {
		ListPanel panel = (ListPanel) getAWTComponent();
		panel.mLines.clear();
		for (int i = 0; i < lines.size(); i++) {
			GuiLine line = (GuiLine) lines.get(i);
			line.getAWTComponent().setVisible(ruled);
			if (ruled) {
				panel.mLines.put(line.getId(), line);
			}
		}
	}

	// the header, then the rows from the given one on
	private void showRows(int first) {
		for (int r = 0; r < cells.length; r++) {
			for (int c = 0; c < cells[r].length; c++) {
				Object value = rows[r == 0 ? 0 : first + r][c];
				if (value instanceof Boolean) {
					((JCheckBox) cells[r][c].getAWTComponent()).setSelected(((Boolean) value).booleanValue());
				} else {
					((JLabel) cells[r][c].getAWTComponent()).setText((String) value);
				}
			}
		}
	}

	public static class ListPanel extends JPanel {
		// label bounds -> label or check box
		private final Hashtable mLabels = new Hashtable();
		// the label bounds, top to bottom, then left to right
		private Rectangle[] mSortedLabelKeys;
		// line id -> line, of the lines shown
		private final Hashtable mLines = new Hashtable();

		ListPanel() {
			super(null);
		}
	}
}
