/*
 * Wraps a SAP GUI table control and lets callers address header cells with index -1 as well as
 * ordinary cells. getCell sends row -1 and column -1 to synthetic cells for the corner, the column
 * headers or the row selectors, and passes every other pair to the SAP getCell method through
 * reflection. Whether a header exists is inferred from the pixel gap between the table's top-left
 * corner and cell (0,0). Each synthetic cell computes its screen rectangle from real cells and the
 * table rectangle. The horizontal scrollbar converts between pixel offsets and column indexes
 * using the VAR JTable fetched in the constructor.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;
import ZenvaRo.SapGui.Wrappers.Exceptions.ScriptingException;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

public class GuiTableControl extends GuiVContainer
{
    /**
     * Selectors for hasHeader; any other value makes it return false.
     */
    private static final int TYPE_COLUMN_HEADER = 1;
    private static final int TYPE_ROW_HEADER = 2;

    /** index for the cell that holds the cell title */
    private static final int TITLE_ROW_INDEX = -1;

    /**
     * ID for the column containing the checkboxes in a selectable SAP table manifested in the UI<br>
     * Columns for headers start at -1, everything else starts at 0
     */
    private static final int TABLE_ROW_SELECT_COLUMN_INDEX = -1;

    /** Minimum amount of pixels to determine if a table has a column or a row header or not */
    private static final int MINIMUM_HEADER_PIXEL_LENGTH = 4;

    /** Generally used as a VISUAL column adapter, given that SAP makes a difference between visual and model columns */
    private final JTable mVarColumns;

    public GuiTableControl(Object sapObject, SapScriptingResultType type)
    {
        super(sapObject, type);
        // Resolved once per wrapper; the horizontal scrollbar's getPosition and setPosition both
        // read this field.
        mVarColumns = findVarColumns();
    }

    /**
     * Only -1 is special. For example, (-1, 3) gives the header for physical column 3, (2, -1)
     * gives the selector for row 2, and (-1, -1) gives the corner. Any other pair, including other
     * negative values, goes straight to SAP.
     */
    public GuiVComponent getCell(int row, int column) throws ScriptingException
    {
        Object sapCell;

        if((row == TITLE_ROW_INDEX) && (column == TABLE_ROW_SELECT_COLUMN_INDEX))
            return makeGuiRowColumnCell();
        else if(row == TITLE_ROW_INDEX)
            return makeGuiColumnCell(column);
        else if(column == TABLE_ROW_SELECT_COLUMN_INDEX)
            return makeGuiRowCell(row);

        sapCell = SapReflectionHelper.callMethod(getSapInstance(), "getCell", new Object[]{(long)row, (long)column});

        // A cell that SAP does not return becomes null rather than an exception.
        if(sapCell == null)
            return null;

        return (GuiVComponent)SapWrapperManager.createWrapper(sapCell);
    }

    public GuiTableVerticalScrollbar getVerticalScrollbar()
    {
        Object sapScrollbar;

        // No scrollbar from SAP means null, so callers must check before use.
        sapScrollbar = SapReflectionHelper.callMethod(getSapInstance(), "getVerticalScrollbar", null);
        if(sapScrollbar == null)
            return null;

        return new GuiTableVerticalScrollbar(sapScrollbar);
    }

    public GuiTableHorizontalScrollbar getHorizontalScrollbar()
    {
        Object sapScrollbar;

        sapScrollbar = SapReflectionHelper.callMethod(getSapInstance(), "getHorizontalScrollbar", null);
        if(sapScrollbar == null)
            return null;

        return new GuiTableHorizontalScrollbar(sapScrollbar);
    }

    /**
     * @param columns pass true to return size for columns, false to return true size for rows
     * @return dimension size
     */
    private int getTableMatrixSize(boolean columns)
    {
        // The reflective result is unboxed directly, so a null return would throw
        // NullPointerException here.
        return (Integer)SapReflectionHelper.callMethod(getSapInstance(), "getTableMatrixSize", new Object[]{columns});
    }

    /**
     * @param type one of TYPE_COLUMN_HEADER, TYPE_ROW_HEADER, to check the associated modality
     * @return true if the header can be detected, false otherwise
     */
    private boolean hasHeader(int type)
    {
        // The gap is measured from the table's origin to cell (0,0). With the table at y=100 and
        // the cell at y=120, the gap is 20, which is more than 4, so a column header is present; a
        // gap of 3 counts as border only. Any exception, including a NullPointerException when
        // getCell returns null, yields false.
        try
        {
            Rectangle cellPosition, tablePosition;

            cellPosition = getCell(0, 0).getScreenPosition();
            tablePosition = getScreenPosition();

            switch(type)
            {
                case TYPE_COLUMN_HEADER:
                    return ((cellPosition.y - tablePosition.y) > MINIMUM_HEADER_PIXEL_LENGTH);
                case TYPE_ROW_HEADER:
                    return ((cellPosition.x - tablePosition.x) > MINIMUM_HEADER_PIXEL_LENGTH);
                default:
                    return false;
            }
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    private GuiRowColumnCell makeGuiRowColumnCell() throws ScriptingException
    {
        // The corner exists only when both headers are detected; otherwise a ScriptingException is
        // thrown.
        if(hasHeader(TYPE_COLUMN_HEADER) && hasHeader(TYPE_ROW_HEADER))
            return new GuiRowColumnCell(getSapInstance());

        throw new ScriptingException("Table does not have a header");
    }

    private GuiColumnCell makeGuiColumnCell(int column) throws ScriptingException
    {
        Object sapObject;

        // The index is checked against the physical column count. Thanks to short-circuiting, the
        // count is not queried when there is no header.
        if(!hasHeader(TYPE_COLUMN_HEADER) || ((column < 0) || (column >= getTableMatrixSize(true))))
            throw new ScriptingException("Table does not have a column header");

        // Gets the SAP columns collection and then the element at the physical index.
        sapObject = SapReflectionHelper.callMethod(SapReflectionHelper.callMethod(getSapInstance(), "getColumns", null), "elementAt",
                new Object[]{column});

        return new GuiColumnCell(sapObject, column);
    }

    private GuiRowCell makeGuiRowCell(int row) throws ScriptingException
    {
        Object sapObject;

        // Same check as for columns, using the row count (false selects rows).
        if(!hasHeader(TYPE_ROW_HEADER) || ((row < 0) || (row >= getTableMatrixSize(false))))
            throw new ScriptingException("Table does not have a row header");

        sapObject = SapReflectionHelper.callMethod(SapReflectionHelper.callMethod(getSapInstance(), "getRows", null), "elementAt",
                new Object[]{row});

        return new GuiRowCell(sapObject, row);
    }

    private JTable findVarColumns()
    {
        // the VAR table holds the visual layout of the columns
        return (JTable)SapReflectionHelper.callMethod(getSapInstance(), "getVarTable", null);
    }

    /**
     * Corner label that sits above the row selectors and to the left of the column headers.
     */
    private class GuiRowColumnCell extends GuiVComponent
    {
        private static final int SAP_GUI_LABEL_TYPE_ID = 30;

        private GuiRowColumnCell(Object sapObject)
        {
            super(sapObject, SapScriptingResultType.SapLabelTarget);
        }

        @Override
        public String getType()
        {
            return "GuiLabel";
        }

        @Override
        public long getTypeAsNumber()
        {
            return SAP_GUI_LABEL_TYPE_ID;
        }

        @Override
        protected Rectangle getScreenPosition()
        {
            try
            {
                Rectangle cellPosition, tablePosition;
                int headerHeight;

                cellPosition = GuiTableControl.this.getCell(0, 0).getScreenPosition();
                tablePosition = GuiTableControl.this.getScreenPosition();

                // The height is capped at one cell height. For example, a 40-pixel gap with an
                // 18-pixel cell gives 18, so only the band directly above the first row is
                // covered.
                headerHeight = Math.min(cellPosition.y - tablePosition.y, cellPosition.height);

                // With the table at (10,100) and cell (0,0) at (30,140) with height 18, the result
                // is x=10, y=122, width=20, height=18.
                return new Rectangle(tablePosition.x, cellPosition.y - headerHeight, cellPosition.x - tablePosition.x, headerHeight);
            }
            catch(ScriptingException ex)
            {
                // Only ScriptingException is caught and yields an empty rectangle; other
                // exceptions propagate.
                return new Rectangle();
            }
        }
    }

    private class GuiColumnCell extends GuiVComponent
    {
        private static final int SAP_GUI_LABEL_TYPE_ID = 30;

        /** Index for the model corresponding to the given physical column */
        private final int mModelColumnIdx;

        private GuiColumnCell(Object sapObject, int physicalColumnIdx)
        {
            super(sapObject, SapScriptingResultType.SapLabelTarget);
            // Converts the physical index to the model index once, at construction.
            mModelColumnIdx = (Integer)SapReflectionHelper.callMethod(GuiTableControl.this.getSapInstance(), "p2mColumn",
                    new Object[]{physicalColumnIdx});
        }

        @Override
        public String getText()
        {
            // The text is the title of the SAP column object, not the text of a cell.
            return (String)SapReflectionHelper.callMethod(this.getSapInstance(), "getTitle", null);
        }

        @Override
        public GuiSession getGuiSession()
        {
            return GuiTableControl.this.getGuiSession();
        }

        @Override
        public String getType()
        {
            return "GuiLabel";
        }

        @Override
        public long getTypeAsNumber()
        {
            return SAP_GUI_LABEL_TYPE_ID;
        }

        @Override
        protected Rectangle getScreenPosition()
        {
            try
            {
                /* The model column is mapped back to the visual column, so that the right column is found
                 * even when columns have been reordered.
                 */
                Rectangle cellPosition, tablePosition;
                int headerHeight, visualColumnIdx;

                visualColumnIdx = (Integer)SapReflectionHelper.callMethod(GuiTableControl.this.getSapInstance(), "m2pColumn",
                        new Object[]{mModelColumnIdx});

                cellPosition = GuiTableControl.this.getCell(0, visualColumnIdx).getScreenPosition();
                tablePosition = GuiTableControl.this.getScreenPosition();

                headerHeight = Math.min(cellPosition.y - tablePosition.y, cellPosition.height);

                // Same header-height rule as the corner cell, but spanning the located column's x
                // and width.
                return new Rectangle(cellPosition.x, cellPosition.y - headerHeight, cellPosition.width, headerHeight);
            }
            catch(ScriptingException ex)
            {
                return new Rectangle();
            }
        }
    }

    private class GuiRowCell extends GuiVComponent
    {
        private static final int SAP_GUI_CHECKBOX_TYPE_ID = 42;

        /**
         * Kept so the selector can find its row's cell in column 0 when it is positioned.
         */
        private final int mRowIdx;

        private GuiRowCell(Object sapObject, int rowIdx)
        {
            super(sapObject, SapScriptingResultType.SapCheckBoxTarget);
            mRowIdx = rowIdx;
        }

        @Override
        public GuiSession getGuiSession()
        {
            return GuiTableControl.this.getGuiSession();
        }

        @Override
        public String getType()
        {
            return "GuiCheckBox";
        }

        @Override
        public long getTypeAsNumber()
        {
            return SAP_GUI_CHECKBOX_TYPE_ID;
        }

        @Override
        protected Rectangle getScreenPosition()
        {
            try
            {
                Rectangle cellPosition, tablePosition;

                cellPosition = GuiTableControl.this.getCell(mRowIdx, 0).getScreenPosition();
                tablePosition = GuiTableControl.this.getScreenPosition();

                // Covers the strip from the table's left edge to the first data cell, at the row's
                // y and height.
                return new Rectangle(tablePosition.x, cellPosition.y, cellPosition.x - tablePosition.x, cellPosition.height);
            }
            catch(ScriptingException ex)
            {
                return new Rectangle();
            }
        }
    }

    /**
     * Static because it uses no state from the enclosing table.
     */
    private static class GuiTableVerticalScrollbar extends GuiScrollbar
    {
        public GuiTableVerticalScrollbar(Object sapObject)
        {
            super(sapObject, SapScriptingResultType.SapScrollbarTarget);
        }

        @Override
        public int getMaximum()
        {
            // Lowers SAP's maximum by one and clamps it at zero, so 10 becomes 9 and 0 stays 0.
            return Math.max(0, super.getMaximum() - 1);
        }
    }

    /**
     * Non-static because it needs mVarColumns and the enclosing table's SAP instance.
     */
    private class GuiTableHorizontalScrollbar extends GuiScrollbar
    {
        public GuiTableHorizontalScrollbar(Object sapObject)
        {
            super(sapObject, SapScriptingResultType.SapScrollbarTarget);
        }

        @Override
        public int getPosition()
        {
            /* The scrollbar position is a pixel offset, so the visual column at that offset is looked up in the
             * VAR table, mapped to its model column and made relative to the fixed columns.
             */
            int position, columnIdx;
            Integer modelColumnIdx, fixedCount;

            position = super.getPosition();
            // Only the x offset matters; columnAtPoint returns -1 when the offset lies past every
            // column.
            columnIdx = mVarColumns.columnAtPoint(new Point(position, 0));

            if(columnIdx == -1)
                return 0; // no column at that position

            // Maps the VAR table's visual column to its model column.
            modelColumnIdx = (Integer)SapReflectionHelper.callMethod(GuiTableControl.this.getSapInstance(), "v2mColumn",
                    new Object[]{mVarColumns, columnIdx});

            if(modelColumnIdx == null)
                return 0;

            fixedCount = (Integer)SapReflectionHelper.callMethod(GuiTableControl.this.getSapInstance(), "getFixedColumnCount", null);
            if(fixedCount == null)
                return 0;

            // For example, model column 5 with 2 fixed columns gives position 3.
            columnIdx = modelColumnIdx.intValue() - fixedCount.intValue();
            if(columnIdx < 0)
            {
                logger.error("Unexpected modelColumn=" + modelColumnIdx + " inside a table with fixedColumnCount=" + fixedCount);
                return 0;
            }

            return columnIdx;
        }

        @Override
        public void setPosition(int position)
        {
            // Turns a column index into the pixel x of that column's cell rectangle in the VAR
            // table, including intercell spacing, and passes that x to SAP as the scrollbar
            // position.
            super.setPosition(mVarColumns.getCellRect(0, position, true).x);
        }
    }
}
