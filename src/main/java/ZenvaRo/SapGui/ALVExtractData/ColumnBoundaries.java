/*
 * Turns the sorted vertical line rectangles into column x ranges and answers whether an x lies
 * inside a given column; n lines give n - 1 columns, so two lines give one column.
 */
package ZenvaRo.SapGui.ALVExtractData;

import java.awt.Rectangle;

/**
 * Columns lie between each pair of neighbouring vertical lines.
 */
class ColumnBoundaries {
	private final Column[] columns;
	public ColumnBoundaries(VisibleLines visibleLines) {
		columns = new Column[visibleLines.vertical.length - 1];
		for (int v = 1; v < visibleLines.vertical.length; v++) {
			Rectangle prev = visibleLines.vertical[v-1];
			Rectangle curr = visibleLines.vertical[v];
			columns[v-1] = new Column(prev.x, curr.x);
		}
	}
	public int getColumnsCount() {
		return columns.length;
	}
	/**
	 * Ranges are half-open: with lines at x 10 and 50, x 10 lies in this column while x 50 belongs
	 * to the next one.
	 */
	public boolean isXInsideColumn(int index, int x) {
		return columns[index].startX <= x && x < columns[index].endX;
	}

	private static class Column {
		public final int startX;
		public final int endX;
		public Column(int startX, int endX) {
			this.startX = startX;
			this.endX = endX;
		}
	}
}
