/*
 * Exposes one column-header cell of a grid for accessibility. It reuses the table cell's bounds,
 * then sets the height to the grid's header row height and moves the cell to its header row. The
 * name is the grid's header text at (row, col).
 */
package ZenvaRo.CustomAccessible.Kinaxis.Grid;

import ZenvaRo.CustomAccessible.CustomAccessibleRole;
import ZenvaRo.CustomAccessible.Helpers.AccessibleCustomComponentWithTable;
import ZenvaRo.CustomAccessible.Kinaxis.AccessibleJGrid;

import java.awt.Rectangle;

import javax.accessibility.AccessibleRole;

public class AccessibleJGridColHeaderCell extends AccessibleJGridTableCell {
    /**
     * Identifier of the heading row, separate from the visual row index that the superclass keeps.
     */
    private int headingRowId;

    public AccessibleJGridColHeaderCell(AccessibleJGrid accessibleJGrid, AccessibleCustomComponentWithTable table, int row,
                                        int col, int accessibleChildIndex, int headingRowId) {
        super(accessibleJGrid, table, row, col, accessibleChildIndex);
        this.headingRowId = headingRowId;
    }

    /**
     * Reports the heading row id instead of the row index, so code that asks for the internal row
     * gets the header's own numbering.
     */
    public int getInternalRow() {
        return headingRowId;
    }

    public Rectangle getBounds() {
        Rectangle bounds = super.getBounds();
        if (bounds == null) {
            return null;
        }
        bounds.height = accessibleJGrid.getHeaderRowHeight();

        Rectangle headerBounds = accessibleJGrid.getHeadingBounds();
        if (headerBounds != null) {
            // Stacks header rows from the top of the heading area. For example, with heading y
            // 100, header row height 20 and row 2, y = 100 + 2 * 20 = 140. Without heading bounds,
            // the y from the superclass is kept.
            bounds.y = headerBounds.y + (row * bounds.height);
        }
        return bounds;
    }

    public AccessibleRole getAccessibleRole() {
        return CustomAccessibleRole.HEADER_CELL;
    }

    public String getAccessibleName() {
        return accessibleJGrid.getHeaderData(row, col);
    }
}
