/*
 * Presents a list-cell component, reached through reflection on its source, as an accessible list
 * of rows that each hold label cells. A row is built from the cell data's row object and the
 * position data's row geometry. When cached position data is missing, it is recomputed through a
 * freshly created UI and a temporary SimulatedParent. Each row builds one wrapper per column.
 * Screen locations chain together: the list cell's screen point plus the row offset plus the cell
 * offset. State sets flow from the list cell into the row and then into the cell.
 */
package ZenvaRo.CustomAccessible.Override.DTV;

import ZenvaRo.AccessibleUtils.AccessibleComponentUtils;
import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.CustomAccessibleRole;
import ZenvaRo.CustomAccessible.Override.OverridableAccessibleWithComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JComponent;

public class OverriddenPosPrettyListCell extends OverridableAccessibleWithComponent
{
    public OverriddenPosPrettyListCell(Object source)
    {
        super(source);
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return CustomAccessibleRole.ROW_LIST;
    }

    @Override
    public int getAccessibleChildrenCount()
    {
        // Each accessible child is one row, so the child count and the row count must stay equal
        // for the range check in getAccessibleChild.
        return this.getAccessibleRowCount();
    }

    // forces recalculation of the position data.
    public Object forceGetViewCellPositionData() {
        // Gives the source a temporary parent chain so a freshly created UI computes positions
        // against the SimulatedParent's width and insets. Parents must be set before
        // getPositionData is called; afterwards source gets back the parent it held before.
        Container oldParent = ((JComponent)source).getParent();
        SimulatedParent simulatedParent = new SimulatedParent(this);
        // The simulated parent gets a second SimulatedParent as its own parent, so the chain above
        // source is two levels deep and both levels answer width and insets from this wrapper.
        setParent(simulatedParent,new SimulatedParent(this));
        setParent(source,simulatedParent);
        Object posPrettyListCellUI = getPosPrettyListCellUI((JComponent)source);
        if (posPrettyListCellUI == null) {
            logger.error("Could not get PosPrettyListCellUI");
            // On this early return, source gets its old parent back so it is not left attached to
            // the simulated parent.
            setParent(source, oldParent);
            return null;
        }
        Object positionData = ReflectionHelpers.callDeclaredMethod(posPrettyListCellUI, "getPositionData", new Object[] { source });
        // A null result is still returned, and the caller then builds a row without position data;
        // the temporary parents are undone either way.
        if (positionData == null) {
            logger.warning("View cell position data is null");
        }
        setParent(simulatedParent, null);
        setParent(source, oldParent);
        return positionData;
    }

    /**
     * Cell data supplies row and column content; position data, read separately, supplies the
     * rectangles used for bounds.
     */
    private Object getViewCellData() {
        return ReflectionHelpers.callDeclaredMethod(source, "getCellData");
    }

    private Object getPosPrettyListCellUI(final JComponent listCell) {
        try {
            // The UI class is loaded by name at runtime; if it is absent, the error is logged and
            // null is returned, which makes forceGetViewCellPositionData restore the parent and
            // return null.
            Class posPrettyListCellUIClass = Class.forName("dtv.pos.ui.plaf.component.PosPrettyListCellUI");
            return ReflectionHelpers.callStaticMethod(posPrettyListCellUIClass, "createUI", new Object[] { listCell });
        }
        catch (ClassNotFoundException ex) {
            logger.exception("Could not find PosPrettyListCellUI class", ex);
            return null;
        }
    }

    private Object getViewCellPositionData() {
        return ReflectionHelpers.callDeclaredMethod(source, "getPositionData");
    }

    /**
     * Writes Component's private parent field directly instead of using Container.add, so the
     * parent's own child list is never changed. Reflection failures are only logged, which leaves
     * the previous parent in place.
     */
    private void setParent(final Object component,final Object parent) {
        try {
            final Field parentField = Component.class.getDeclaredField("parent");
            parentField.setAccessible(true);
            parentField.set(component, parent);
            parentField.setAccessible(false);
        }
        catch (NoSuchFieldException ex) {
            logger.exception("Could not get parent field", ex);
        }
        catch (IllegalAccessException ex) {
            logger.exception("Could not set parent on source", ex);
        }
    }

    @Override
    public Accessible getAccessibleChild(final int row) {
        // The upper bound comes from getAccessibleChildrenCount, which re-reads the row count
        // through reflection on every call.
        if (row >= 0 && row < this.getAccessibleChildrenCount()) {
            final Object viewCellData = this.getViewCellData();
            if (viewCellData == null) {
                logger.error("View cell data is null");
                return null;
            }
            // The index is boxed because the reflective call takes its arguments as an Object
            // array.
            final Object rowObj = ReflectionHelpers.callDeclaredMethod(viewCellData, "getRow", new Object[] { new Integer(row) });
            if (rowObj == null) {
                logger.error("Row obj is null.");
                return null;
            }
            // Cached position data is tried first; only a null result triggers the costlier forced
            // recomputation.
            Object viewCellPositionData = this.getViewCellPositionData();
            if (viewCellPositionData == null) {
                logger.warning("View cell position data is null");
                viewCellPositionData = this.forceGetViewCellPositionData();
            }
            Object rowPosition = null;
            if (viewCellPositionData != null) {
                rowPosition = ReflectionHelpers.callDeclaredMethod(viewCellPositionData, "getCellRow", new Object[] { new Integer(row) });
            }
            if (rowPosition == null) {
                logger.warning("Row position obj is null.");
            }
            // A row wrapper is built even when rowPosition is null; its bounds are then an empty
            // 0,0,0,0 rectangle. A new wrapper is created on each call, and rows compare equal by
            // index.
            return new AccessiblePosPrettyCellRow(this, rowObj, rowPosition, row);
        }
        logger.error("Invalid row or column.");
        return null;
    }

    public int getAccessibleRowCount() {
        final Object viewCellData = this.getViewCellData();
        if (viewCellData == null) {
            logger.error("View cell data is null");
            return 0;
        }
        // Any result that is not an Integer, null included, gives 0 rows, so the list then has no
        // accessible children.
        final Object rowCount = ReflectionHelpers.callDeclaredMethod(viewCellData, "getRowCount");
        if (rowCount instanceof Integer) {
            final int ret = (Integer)rowCount;
            logger.info("Returning " + ret + " rows.");
            return ret;
        }
        logger.error("Could not extract row count.");
        return 0;
    }

    /**
     * Matches on accessible name and screen location. A null name or location matches only a null
     * one; the wrapped source is not compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverriddenPosPrettyListCell)) {
            return false;
        }
        final OverriddenPosPrettyListCell other = (OverriddenPosPrettyListCell)obj;
        final String otherIdentification = other.getAccessibleName();
        final String thisIdentification = this.getAccessibleName();
        if (thisIdentification != null ? !thisIdentification.equals(otherIdentification) : otherIdentification != null) {
            logger.info("Equals failed a accName comparison.");
            return false;
        }
        // The screen location is compared only after the names match, so unequal names never
        // trigger a location lookup.
        final Point otherLocation = other.getLocationOnScreen();
        final Point thisLocation = this.getLocationOnScreen();
        if (thisLocation != null ? !thisLocation.equals(otherLocation) : otherLocation != null) {
            logger.info("Equals failed at locationOnScreen comparison.");
            return false;
        }
        return true;
    }

    /**
     * One row of the list cell: it keeps the reflected row object, its position data and its
     * index, and reports the owning list cell as its parent.
     */
    protected static class AccessiblePosPrettyCellRow extends AccessibleCustomComponent
    {
        Object rowViewCellData;
        Object rowViewCellPositionData;
        int rowIndex;
        private final OverriddenPosPrettyListCell listCell;

        public AccessiblePosPrettyCellRow(OverriddenPosPrettyListCell listCell,
                                          Object rowViewCellData, Object rowViewCellPositionData, int row)
        {
            super(null); // override all functions of this class.
            this.listCell = listCell;
            this.rowViewCellData = rowViewCellData;
            this.rowViewCellPositionData = rowViewCellPositionData;
            rowIndex = row;
        }

        @Override
        public int getAccessibleChildrenCount()
        {
            // A non-Integer result gives 0 columns, so the row then has no accessible children.
            final Object columnCount = ReflectionHelpers.callDeclaredMethod(rowViewCellData, "getColumnCount");
            if(columnCount instanceof Integer)
            {
                return (Integer)columnCount;
            }
            else
            {
               logger.error("Could not extract column count.");
               return 0;
            }
        }

        @Override
        public Accessible getAccessibleChild(int c)
        {
            // The range check re-reads the column count through reflection on every child lookup.
            if (c >= 0 && c < getAccessibleChildrenCount())
            {
                final Object cellObj = ReflectionHelpers.callDeclaredMethod(rowViewCellData,"getColumn", new Object[]{new Integer(c)});
                if(cellObj == null)
                {
                    logger.error("Cell obj is null.");
                    return null;
                }
                Object cellPosition = null;
                if(rowViewCellPositionData!=null)
                {
                    cellPosition = ReflectionHelpers.callDeclaredMethod(rowViewCellPositionData, "getCellColumn", new Object[]{new Integer(c)});
                }

                if(cellPosition == null)
                {
                    logger.warning("Cell position data is null");
                }

                // Each cell keeps this row as its parent, and the row's offset and screen location
                // are what the cell uses to place itself.
                return new AccessiblePosPrettyCell(this, cellObj, cellPosition, c);
            }
            else {
                logger.error("Invalid row or column.");
                return null;
            }
        }

        @Override
        public Accessible getAccessibleParent()
        {
            return listCell;
        }

        @Override
        public AccessibleRole getAccessibleRole()
        {
            return CustomAccessibleRole.ROW;
        }

        @Override
        public int getAccessibleIndexInParent()
        {
            return rowIndex;
        }

        @Override
        public AccessibleStateSet getAccessibleStateSet()
        {
            // The set returned by the list cell is modified in place: ENABLED is always added,
            // then VISIBLE follows this row's own bounds.
            AccessibleStateSet parentState = listCell.getAccessibleStateSet();
            parentState.add(AccessibleState.ENABLED);

            // getBounds returns an empty rectangle, not null, when position data is missing, so
            // only a null getRowRect result makes the row not visible.
            if(this.isVisible())
            {
                parentState.add(AccessibleState.VISIBLE);
            }
            else if( parentState.contains(AccessibleState.VISIBLE))
            {
                parentState.remove(AccessibleState.VISIBLE);
            }
            return parentState;
        }

        @Override
        public boolean isVisible()
        {
            return getBounds() != null;
        }

        @Override
        public Rectangle getBounds()
        {
            if(rowViewCellPositionData == null)
            {
                logger.warning("Row position data is null.");
                return new Rectangle(0,0,0,0);
            }
            // A null reflective result stays null after the cast, which makes isVisible,
            // getLocation and getSize report nothing.
            return (Rectangle)ReflectionHelpers.callDeclaredMethod(rowViewCellPositionData, "getRowRect");
        }

        @Override
        public Point getLocation()
        {
            Point location = null;
            Rectangle rowRect = getBounds();
            if(rowRect != null)
            {
                location = rowRect.getLocation();
            }
            return location;
        }

        @Override
        public boolean isShowing()
        {
            // Whether a row is showing follows the list cell alone, not the row's own bounds.
            return listCell.isShowing();
        }

        @Override
        public Point getLocationOnScreen()
        {
            Point location = null;
            if(listCell.isShowing())
            {
                Point listCellOnScreen = listCell.getLocationOnScreen();
                Point rowLocation = getLocation();
                if (rowLocation != null && listCellOnScreen != null)
                {
                    // The row rectangle is treated as relative to the list cell. For example, a
                    // list cell at screen point (200,300) with a row rectangle at (0,40) places
                    // the row at (200,340).
                    listCellOnScreen.translate(rowLocation.x, rowLocation.y);
                    location = listCellOnScreen;
                }
            }
            else
            {
                logger.error("Row not showing.");
            }

            return location;
        }

        @Override
        public Dimension getSize()
        {
            Dimension size = null;
            Rectangle rowRect = getBounds();
            if(rowRect != null)
            {
                size = rowRect.getSize();
            }
            return size;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AccessiblePosPrettyCellRow that = (AccessiblePosPrettyCellRow) o;
            // Equality uses the row index only, so rows with the same index under different list
            // cells compare equal; hashCode returns the same index to match.
            return rowIndex == that.rowIndex;
        }

        @Override
        public int hashCode()
        {
            return rowIndex;
        }

        /**
         * Accessible wrapper for a single cell of a row.
         *
         */
        protected static class AccessiblePosPrettyCell extends AccessibleCustomComponent
        {
            /**
             * cellData supplies the display text and cellPositionData supplies the column
             * rectangle; either can be null when its reflective lookup failed.
             */
            Object cellData;
            Object cellPositionData;
            int index;
            private final AccessiblePosPrettyCellRow row;
            public AccessiblePosPrettyCell(AccessiblePosPrettyCellRow row, Object cellData, Object cellPositionData, int index)
            {
                super(null); // override all functions of this class.
                this.row = row;
                this.cellData = cellData;
                this.cellPositionData = cellPositionData;
                this.index = index;
            }

            @Override
            public Accessible getAccessibleParent()
            {
                return row;
            }

            @Override
            public AccessibleRole getAccessibleRole()
            {
                return AccessibleRole.LABEL;
            }

            @Override
            public int getAccessibleIndexInParent()
            {
                return index;
            }

            @Override
            public String getAccessibleName()
            {
                // The reflective result is cast to String, and a null text becomes an empty name
                // so callers never see a null name.
                String text = (String) ReflectionHelpers.callDeclaredMethod(cellData, "getDisplayText");
                if(text == null)
                {
                    logger.error("null text");
                    return "";
                }
                return text;
            }

            @Override
            public AccessibleStateSet getAccessibleStateSet()
            {
                // Starts from the row's state set, which already carries the list cell's states
                // plus ENABLED, then sets VISIBLE from this cell's own bounds.
                AccessibleStateSet parentState = row.getAccessibleStateSet();

                if(this.isVisible())
                {
                    parentState.add(AccessibleState.VISIBLE);
                }
                else if( parentState.contains(AccessibleState.VISIBLE))
                {
                    parentState.remove(AccessibleState.VISIBLE);
                }
                return parentState;
            }

            @Override
            public boolean isVisible()
            {
                // The rule is the same as for the row: getBounds falls back to an empty rectangle,
                // so in practice this stays true.
                return getBounds() != null;
            }

            /**
             * With no position data, an empty rectangle is returned instead of null; the
             * reflective call itself may still return null.
             */
            private Rectangle getColumnRect()
            {
                if(cellPositionData == null)
                {
                    logger.warning("Cell position data is null.");
                    return new Rectangle(0,0,0,0);
                }
                return (Rectangle)ReflectionHelpers.callDeclaredMethod(cellPositionData, "getColumnRect");
            }

            @Override
            public Rectangle getBounds()
            {
                // Width and height come from the column rectangle, but x and y come from
                // getLocation, which makes them row-relative rather than taken from the
                // rectangle's own origin.
                Rectangle columnRect = getColumnRect();
                if(columnRect == null)
                {
                    logger.warning("Column rect is null.");
                    return new Rectangle(0,0,0,0);
                }

                Point location = getLocation();
                return new Rectangle(location.x, location.y, columnRect.width, columnRect.height);
            }

            @Override
            public Point getLocation()
            {
                Rectangle colRect = getColumnRect();
                if(colRect == null)
                {
                    logger.warning("Column rect is null.");
                    return new Point(0,0);
                }

                // The column rectangle is read in list-cell coordinates and offset by the row's
                // origin. For example, a column rectangle at (120,40) and a row at (0,40) give the
                // cell location (120,0).
                Point cellPoint = new Point(colRect.x, colRect.y);
                Point rowPoint = row.getLocation();
                if(rowPoint == null)
                {
                    logger.warning("Parent row location is null.");
                    return new Point(0,0);
                }
                return new Point(cellPoint.x - rowPoint.x,
                        cellPoint.y - rowPoint.y);
            }

            @Override
            public Point getLocationOnScreen()
            {
                Point location = null;
                if(row.isShowing())
                {
                    Point rowOnScreen = row.getLocationOnScreen();
                    Point cellLocation = getLocation();
                    if (cellLocation != null && rowOnScreen != null)
                    {
                        // Adds the row-relative offset to the row's screen point. Continuing the
                        // example, (200,340) + (120,0) = (320,340).
                        location = new Point(rowOnScreen.x + cellLocation.x,
                                rowOnScreen.y + cellLocation.y);
                    }
                    else
                    {
                        logger.warning("Parent location on screen or location is null.");
                    }
                }
                else
                {
                    logger.error("cell not showing.");
                }

                return location;
            }

            @Override
            public Dimension getSize()
            {
                Dimension size = null;
                Rectangle cellRect = getBounds();
                if(cellRect != null)
                {
                    size = cellRect.getSize();
                }
                return size;
            }

            @Override
            public boolean equals(Object o)
            {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                AccessiblePosPrettyCell cell = (AccessiblePosPrettyCell) o;
                // Equality uses the column index only, with hashCode returning the same index, so
                // cells at the same column in different rows compare equal.
                return index == cell.index;
            }

            @Override
            public int hashCode()
            {
                return index;
            }
        }
    }

    /**
     * used to force the UI to recalculate the position data
     */
    protected static class SimulatedParent extends JComponent
    {
        /**
         * The list-cell wrapper whose bounds and ancestor chain provide the width and insets that
         * the UI reads during a forced position recompute.
         */
        private final OverriddenPosPrettyListCell cell;
        protected SimulatedParent(OverriddenPosPrettyListCell cell)
        {
            this.cell = cell;
        }

        @Override
        public int getWidth()
        {
            // The width is the wrapper's bounds width, or 0 when no bounds are available, so
            // positions may then be computed against a zero-width parent.
            final Rectangle src = cell.getBounds();
            if(src != null)
            {
                return src.width;
            }
            else
            {
                cell.logger.warning("Bounds are null.");
                return 0;
            }
        }

        @Override
        public Insets getInsets()
        {
            // Zero insets are returned whenever any link in the parent, context, grandparent,
            // component chain is missing.
            Insets insets = new Insets(0,0,0,0);

            Accessible parent = cell.getAccessibleParent();
            if(parent == null)
            {
                cell.logger.warning("Parent is null.");
                return insets;
            }

            AccessibleContext parentCtx = parent.getAccessibleContext();
            if(parentCtx == null)
            {
                cell.logger.warning("Parent accessible context is null.");
                return insets;
            }

            Accessible grandParent = parentCtx.getAccessibleParent();
            if(grandParent == null)
            {
                cell.logger.warning("Grandparent is null.");
                return insets;
            }

            Component grandParentComponent = AccessibleComponentUtils.getComponentFromAccessible(grandParent);
            // The instanceof check also rejects a null component, so a failed lookup falls back to
            // zero insets.
            if(!(grandParentComponent instanceof Container))
            {
                cell.logger.warning("Grandparent component is null.");
                return insets;
            }

            // The insets come from the list cell's accessible grandparent component, two levels
            // up, not from the immediate parent.
            return ((Container) grandParentComponent).getInsets();
        }
    }
}
