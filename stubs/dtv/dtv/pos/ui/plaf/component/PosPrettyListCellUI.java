/*
 * Stand-in for the DTV point-of-sale client's list cell UI (a program that can't be had here): it
 * lays a PosPrettyListCell's rows out one under the other, each ROW_HEIGHT high and as wide as the
 * cell's parent less its insets, a row's columns sharing that width evenly; it draws their texts
 * and keeps the positions on the cell when painting.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.component.PosPrettyListCell;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class PosPrettyListCellUI extends ComponentUI {
    public static final int ROW_HEIGHT = 20;

    public static ComponentUI createUI(JComponent c) {
        return new PosPrettyListCellUI();
    }

    /**
     * Positions in the cell's coordinates, from its parent's width and insets; null without a
     * parent.
     */
    public PositionData getPositionData(PosPrettyListCell cell) {
        Container parent = cell.getParent();
        if (parent == null) {
            return null;
        }
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        PosPrettyListCell.CellData data = cell.getCellData();
        RowPosition[] rows = new RowPosition[data.getRowCount()];
        for (int r = 0; r < rows.length; r++) {
            int columnCount = data.getRow(r).getColumnCount();
            Rectangle[] columns = new Rectangle[columnCount];
            for (int c = 0; c < columnCount; c++) {
                columns[c] = new Rectangle(c * width / columnCount, r * ROW_HEIGHT, width / columnCount, ROW_HEIGHT);
            }
            rows[r] = new RowPosition(new Rectangle(0, r * ROW_HEIGHT, width, ROW_HEIGHT), columns);
        }
        return new PositionData(rows);
    }

    public void paint(Graphics g, JComponent c) {
        PosPrettyListCell cell = (PosPrettyListCell) c;
        PositionData positions = getPositionData(cell);
        cell.setPositionData(positions);
        for (int r = 0; positions != null && r < positions.rows.length; r++) {
            for (int col = 0; col < positions.rows[r].columns.length; col++) {
                Rectangle rect = positions.rows[r].columns[col];
                g.drawString(cell.getCellData().getRow(r).getColumn(col).getDisplayText(), rect.x + 2, rect.y + rect.height - 5);
            }
        }
    }

    public static class PositionData {
        private final RowPosition[] rows;

        PositionData(RowPosition[] rows) {
            this.rows = rows;
        }

        public RowPosition getCellRow(int row) {
            return rows[row];
        }
    }

    public static class RowPosition {
        private final Rectangle rowRect;
        private final Rectangle[] columns;

        RowPosition(Rectangle rowRect, Rectangle[] columns) {
            this.rowRect = rowRect;
            this.columns = columns;
        }

        public Rectangle getRowRect() {
            return new Rectangle(rowRect);
        }

        public ColumnPosition getCellColumn(int column) {
            return new ColumnPosition(columns[column]);
        }
    }

    public static class ColumnPosition {
        private final Rectangle columnRect;

        ColumnPosition(Rectangle columnRect) {
            this.columnRect = columnRect;
        }

        public Rectangle getColumnRect() {
            return new Rectangle(columnRect);
        }
    }
}
