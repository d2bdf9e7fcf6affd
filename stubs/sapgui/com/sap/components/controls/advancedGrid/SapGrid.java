/*
 * Stand-in for SAP GUI for Java's com.sap.components.controls.advancedGrid.SapGrid (a host program
 * that can't be had here): a grid control, a Swing table under its header. Columns are named by
 * their ids.
 */
package com.sap.components.controls.advancedGrid;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class SapGrid extends JPanel {
	private final JTable table;

	public SapGrid(String[] columnIds, String[][] values) {
		super(new BorderLayout());
		table = new JTable(values, columnIds);
		add(table.getTableHeader(), BorderLayout.NORTH);
		add(table, BorderLayout.CENTER);
	}

	// "Cell(row,columnId)" -> "x,y,width,height" of the cell within the grid
	public String getInnerObjectRect(String innerObject) {
		String[] cell = innerObject.substring("Cell(".length(), innerObject.length() - 1).split(",");
		Rectangle r = table.getCellRect(Integer.parseInt(cell[0]), checkColID(cell[1]), true);
		r = SwingUtilities.convertRectangle(table, r, this);
		return r.x + "," + r.y + "," + r.width + "," + r.height;
	}

	public int checkColID(String columnId) {
		return table.getColumnModel().getColumnIndex(columnId);
	}

	// selects the cell
	public void click(int row, String columnId) {
		table.changeSelection(row, checkColID(columnId), false, false);
	}

	// runs it on the event dispatch thread and waits
	public void safeRunWait(Runnable runnable) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeAndWait(runnable);
		}
	}
}
