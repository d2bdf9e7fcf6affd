/*
 * Stand-in for the DTV point-of-sale client's list cell (a program that can't be had here): a
 * component showing rows of texts, laid out and drawn by PosPrettyListCellUI. Only what the bridge
 * calls, and a constructor from the rows' texts.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosPrettyListCellUI;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

public class PosPrettyListCell extends JComponent implements Accessible {
    private final CellData cellData;
    private PosPrettyListCellUI.PositionData positionData;

    public PosPrettyListCell(String[][] texts) {
        cellData = new CellData(texts);
        setUI(PosPrettyListCellUI.createUI(this));
    }

    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleJComponent() {};
        }
        return accessibleContext;
    }

    public CellData getCellData() {
        return cellData;
    }

    /**
     * The positions of the last paint; null before the cell was painted.
     */
    public PosPrettyListCellUI.PositionData getPositionData() {
        return positionData;
    }

    public void setPositionData(PosPrettyListCellUI.PositionData positionData) {
        this.positionData = positionData;
    }

    public static class CellData {
        private final Row[] rows;

        CellData(String[][] texts) {
            rows = new Row[texts.length];
            for (int i = 0; i < texts.length; i++) {
                rows[i] = new Row(texts[i]);
            }
        }

        public int getRowCount() {
            return rows.length;
        }

        public Row getRow(int row) {
            return rows[row];
        }
    }

    public static class Row {
        private final Cell[] cells;

        Row(String[] texts) {
            cells = new Cell[texts.length];
            for (int i = 0; i < texts.length; i++) {
                cells[i] = new Cell(texts[i]);
            }
        }

        public int getColumnCount() {
            return cells.length;
        }

        public Cell getColumn(int column) {
            return cells[column];
        }
    }

    public static class Cell {
        private final String text;

        Cell(String text) {
            this.text = text;
        }

        public String getDisplayText() {
            return text;
        }
    }
}
