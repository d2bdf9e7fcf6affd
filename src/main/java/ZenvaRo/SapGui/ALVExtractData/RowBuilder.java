/*
 * Collects one table row's cells into columns by x position and joins each column's parts into a
 * single string. Callers add cells left to right and call getRow once the row is complete.
 * TableExtractor makes a fresh builder for each row, since the column cursor only ever moves
 * forward.
 */
package ZenvaRo.SapGui.ALVExtractData;

import ZenvaRo.SapGui.Wrappers.GuiCheckBox;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;

import java.util.ArrayList;
import java.util.List;

class RowBuilder {
	private final ColumnBoundaries columnBoundaries;
	private final List[] row;
	private int currColumn = 0;

	public RowBuilder(ColumnBoundaries columnBoundaries) {
		this.columnBoundaries = columnBoundaries;
		this.row = new List[columnBoundaries.getColumnsCount()];
		for (int r=0; r<row.length; r++) {
			row[r] = new ArrayList();
		}
	}

	/**
	 * Moves the column cursor right until cellX fits; it never moves back, so cells must arrive in
	 * non-decreasing x. A cell that fits no column at or after the cursor is dropped, and the
	 * cursor then sits past the end, so every later cell of this row is dropped too.
	 */
	public void add(int cellX, GuiVComponent cell) {
		while (currColumn < row.length && !columnBoundaries.isXInsideColumn(currColumn, cellX)) {
			currColumn++;
		}
		if (currColumn >= row.length) {
			return;
		}

		PartialCellContent cellContent = null;
		// Subclasses of GuiCheckBox also count as checkboxes.
		if (GuiCheckBox.class.isAssignableFrom(cell.getClass())) {
			// checkboxes contribute their checked state instead of text
			cellContent = new PartialCellContent(((GuiCheckBox) cell).isSelected());
		}
		else {
			String cellText = cell.getText();
			// Empty text adds no part, so blank labels leave the cell unchanged.
			if (cellText.length() > 0) {
				cellContent = new PartialCellContent(cellText);
			}
		}
		if (cellContent != null) {
			row[currColumn].add(cellContent);
		}
	}

	public String[] getRow() {
		String[] arr = new String[columnBoundaries.getColumnsCount()];
		for (int r=0; r<arr.length; r++) {
			arr[r] = getCellContent(r);
		}
		return arr;
	}

	/**
	 * Parts join with no separator. Checkbox parts count only when the column has no text part:
	 * text "A" plus a checked box gives "A", a lone checked box gives "checked", and a column with
	 * no parts gives an empty string.
	 */
	private String getCellContent(int columnIndex) {
		StringBuffer sb = new StringBuffer();

		// 1st pass - find out if there are other kinds of components than checkbox
		boolean fOtherThanCheckboxes = false;
		List list = row[columnIndex];
		for (int p=0; p<list.size(); p++) {
			PartialCellContent pc = (PartialCellContent) list.get(p);
			if (!pc.isCheckbox) {
				fOtherThanCheckboxes = true;
				break;
			}
		}

		// 2nd pass - get content (ignoring checkboxes if there are real other components)
		for (int p=0; p<list.size(); p++) {
			PartialCellContent pc = (PartialCellContent) list.get(p);

			if (!pc.isCheckbox) {
				sb.append(pc.text);
			}
			else if (!fOtherThanCheckboxes) {
				sb.append(pc.text);
			}
		}
		return sb.toString();
	}

	private static class PartialCellContent {
		public final String text;
		public final boolean isCheckbox;
		private PartialCellContent(String text) {
			this.text = text;
			isCheckbox = false;
		}
		private PartialCellContent(boolean checkboxChecked) {
			this.text = checkboxChecked ? "checked" : "unchecked";
			isCheckbox = true;
		}
	}
}
