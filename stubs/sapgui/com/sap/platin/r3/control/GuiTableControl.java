/*
 * Stand-in for SAP GUI for Java's com.sap.platin.r3.control.GuiTableControl (a host program that
 * can't be had here): a table of text fields under a header of column titles, with a row selector
 * left of each row.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.cfw.GuiComponent;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GuiTableControl extends GuiComponent {
	private static final int ROW_HEIGHT = 20;
	private static final int COLUMN_WIDTH = 80;
	private static final int SELECTOR_WIDTH = 20;

	private final GuiTextField[][] cells;
	private final Vector columns = new Vector();
	private final Vector rows = new Vector();

	public GuiTableControl(GuiComponent parent, String name, String[] titles, String[][] values) {
		super(parent, name, new JPanel(null));
		JPanel panel = (JPanel) getAWTComponent();
		cells = new GuiTextField[values.length][titles.length];
		for (int r = 0; r < values.length; r++) {
			JCheckBox selector = new JCheckBox();
			selector.setBounds(0, (r + 1) * ROW_HEIGHT, SELECTOR_WIDTH, ROW_HEIGHT);
			panel.add(selector);
			for (int c = 0; c < titles.length; c++) {
				cells[r][c] = new GuiTextField(this, "txt" + titles[c].toUpperCase() + "[" + c + "," + r + "]", values[r][c]);
				cells[r][c].getAWTComponent().setBounds(SELECTOR_WIDTH + c * COLUMN_WIDTH, (r + 1) * ROW_HEIGHT, COLUMN_WIDTH, ROW_HEIGHT);
			}
			rows.add(new GuiCollection(new Vector(Arrays.asList(cells[r]))));
		}
		for (int c = 0; c < titles.length; c++) {
			JLabel title = new JLabel(titles[c]);
			title.setBounds(SELECTOR_WIDTH + c * COLUMN_WIDTH, 0, COLUMN_WIDTH, ROW_HEIGHT);
			panel.add(title);
			Vector columnCells = new Vector();
			for (int r = 0; r < values.length; r++) {
				columnCells.add(cells[r][c]);
			}
			columns.add(new GuiTableColumn(columnCells, title));
		}
		panel.setSize(SELECTOR_WIDTH + titles.length * COLUMN_WIDTH, (values.length + 1) * ROW_HEIGHT);
	}

	public GuiTextField getCell(long row, long column) {
		return cells[(int) row][(int) column];
	}

	public int getTableMatrixSize(boolean columnCount) {
		return columnCount ? columns.size() : rows.size();
	}

	public GuiCollection getColumns() {
		return new GuiCollection(columns);
	}

	public GuiCollection getRows() {
		return new GuiCollection(rows);
	}

	// columns are not moved here: physical and model columns are the same
	public int p2mColumn(int column) {
		return column;
	}

	public int m2pColumn(int column) {
		return column;
	}
}
