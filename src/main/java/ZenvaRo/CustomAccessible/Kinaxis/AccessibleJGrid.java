/*
 * Exposes a grid object as an accessible viewport, reaching every grid method and field by name
 * through reflection. The constructor builds a fixed list of children once: the table wrapper,
 * which is given this object, the header tables it reports, and the QBE column header and row
 * selector when the worksheet model says the QBE row is visible. Later changes to those parts do
 * not alter the child count or order. The public helpers forward cell, header, bounds and QBE
 * queries to the grid, its worksheet model, its selection model or its sheet. Most catch every
 * exception, log it and return null, false or 0. Rectangles are returned as new copies, so callers
 * can change them without touching the grid's own fields.
 */
package ZenvaRo.CustomAccessible.Kinaxis;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.Kinaxis.Grid.AccessibleJGridQBEColHeader;
import ZenvaRo.CustomAccessible.Kinaxis.Grid.AccessibleJGridQBERowSelector;
import ZenvaRo.CustomAccessible.Kinaxis.Grid.AccessibleJGridTable;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleTable;

public class AccessibleJGrid extends AccessibleCustomComponent
{
    /**
     * The grid is kept untyped, so every call on it is made by name through ReflectionHelpers.
     */
    private Object jGrid;
    /**
     * Filled only by initAccessibleChildren during construction; it holds AccessibleTable and QBE
     * wrapper objects, all cast to Accessible when read.
     */
    private Vector accessibleChildren;

    public AccessibleJGrid(final Object jGrid)
    {
        super(jGrid);
        this.jGrid = jGrid;
        initAccessibleChildren();
    }

    /**
     * The order of adds decides the child indexes. With both headers and a visible QBE row there
     * are five children: column header 0, row header 1, QBE column header 2, QBE row selector 3
     * and table 4. Without a row header and QBE row there are two: column header 0 and table 1.
     */
    private void initAccessibleChildren()
    {
        accessibleChildren = new Vector();

        AccessibleTable gridTable = new AccessibleJGridTable(this);

        AccessibleTable columnHeaderTable = gridTable.getAccessibleColumnHeader();
        if (columnHeaderTable != null)
        {
            accessibleChildren.add(columnHeaderTable);
        }

        AccessibleTable rowHeaderTable = gridTable.getAccessibleRowHeader();
        if (rowHeaderTable != null)
        {
            accessibleChildren.add(rowHeaderTable);
        }

        // Only the constructor reads this, so the QBE children are present or absent for the
        // lifetime of the object.
        if (QBERowExists())
        {
            AccessibleJGridQBEColHeader qbeColHeader = new AccessibleJGridQBEColHeader(this);
            accessibleChildren.add(qbeColHeader);

            AccessibleJGridQBERowSelector qbeRowSelector = new AccessibleJGridQBERowSelector(this);
            accessibleChildren.add(qbeRowSelector);
        }

        // The table is always added, and always last, so the count is never below 1.
        accessibleChildren.add(gridTable);
    }

    @Override
    public AccessibleRole getAccessibleRole()
    {
        return AccessibleRole.VIEWPORT;
    }

    @Override
    public int getAccessibleChildrenCount()
    {
        return accessibleChildren.size();
    }

    @Override
    public Accessible getAccessibleChild(int i)
    {
        // Out-of-range indexes, including negatives, return null rather than throwing.
        if (i < 0 || i >= accessibleChildren.size())
        {
            return null;
        }
        return (Accessible) accessibleChildren.get(i);
    }

    /**
     * Passes (row, column) in that order; the result is cast to String, so a non-String result
     * throws inside the try and ends up as null.
     */
    public String getCellData(int row, int column)
    {
        try
        {
            Object params[] = new Object[]{new Integer(row), new Integer(column)};
            return (String) ReflectionHelpers.callDeclaredMethod(jGrid, "getCellData", params);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    // TODO: doesn't seem to be used
    private String getHeaderAsHTML()
    {
        return (String) ReflectionHelpers.callDeclaredMethod(jGrid, "getHeaderAsHTML");
    }

    public String getHeaderData(int row, int column)
    {
        try
        {
            Object params[] = new Object[]{new Integer(row), new Integer(column)};
            return (String) ReflectionHelpers.callDeclaredMethod(jGrid, "getHeaderData", params);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Unlike getCellData, the grid's isCellVisible is called with column first and row second. If
     * the two-argument call gives no Boolean, the three-argument form is tried with the grid's row
     * visibility info appended. If neither gives a Boolean, or an exception is thrown, the cell
     * counts as not visible.
     */
    public boolean isCellVisible(int row, int column)
    {
        try
        {
            // Try version with two arguments
            Object params[] = new Object[]{new Integer(column), new Integer(row)};
            Object retVal = ReflectionHelpers.callDeclaredMethod(jGrid, "isCellVisible", params);

            if (retVal instanceof Boolean)
            {
                return ((Boolean) retVal).booleanValue();
            }

            // Try version with three arguments
            params = new Object[]{new Integer(column), new Integer(row), getJGridRowVisibilityInfo()};
            retVal = ReflectionHelpers.callDeclaredMethod(jGrid, "isCellVisible", params);

            if (retVal instanceof Boolean)
            {
                return ((Boolean) retVal).booleanValue();
            }
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        logger.error("Could not return valid cell visibility for cell " + row + ", " + column);
        return false;
    }

    /**
     * Uses the same column-then-row order and the same two-then-three-argument fallback as
     * isCellVisible. It returns null when both calls give null or the result is not a Rectangle,
     * since the failed cast is caught.
     */
    public Rectangle getCellBounds(int row, int column)
    {
        try
        {
            // Try the version with two arguments
            Object params[] = new Object[]{new Integer(column), new Integer(row)};
            Rectangle retVal = (Rectangle) ReflectionHelpers.callDeclaredMethod(jGrid, "getCellBounds", params);

            if (retVal != null)
            {
                // A copy is returned so that callers who move or resize it leave the grid's
                // rectangle unchanged.
                return new Rectangle(retVal);
            }

            // Try the version with three arguments
            params = new Object[]{new Integer(column), new Integer(row), getJGridRowVisibilityInfo()};
            retVal = (Rectangle) ReflectionHelpers.callDeclaredMethod(jGrid, "getCellBounds", params);

            if (retVal != null)
            {
                return new Rectangle(retVal);
            }
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Row comes first here. Anything other than a Boolean result, including null, means not
     * editable.
     */
    public boolean isCellEditable(int row, int column)
    {
        try
        {
            Object params[] = new Object[]{new Integer(row), new Integer(column)};
            Object retVal = ReflectionHelpers.callDeclaredMethod(jGrid, "isCellEditable", params);

            if (!(retVal instanceof Boolean))
            {
                return false;
            }
            return ((Boolean) retVal).booleanValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }
        return false;
    }

    /**
     * Asks the grid's selectionModel field whether it contains (row, column). A missing model or a
     * non-Boolean answer means not selected.
     */
    public boolean isCellSelected(int row, int column)
    {
        try
        {
            Object selectionModel = getSelectionModel();
            if (selectionModel == null)
            {
                return false;
            }

            Object params[] = new Object[]{new Integer(row), new Integer(column)};
            Object retVal = ReflectionHelpers.callMethod(selectionModel, "contains", params);

            if (!(retVal instanceof Boolean))
            {
                return false;
            }

            return ((Boolean) retVal).booleanValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }
        return false;
    }

    private Object getSelectionModel()
    {
        return ReflectionHelpers.getDeclaredField(jGrid, "selectionModel");
    }

    /**
     * Gives 0 for a non-Integer result or on failure, so a real id of 0 cannot be told apart from
     * a failure.
     */
    public int getHeadingRowId()
    {
        try
        {
            Object retVal = ReflectionHelpers.callDeclaredMethod(jGrid, "GetHeadingRowId");

            if (!(retVal instanceof Integer))
            {
                return 0;
            }

            return ((Integer) retVal).intValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }
        return 0;
    }

    public int getRowCount()
    {
        try
        {
            Object retVal = ReflectionHelpers.callMethod(jGrid, "getRowCount");

            if (!(retVal instanceof Integer))
            {
                return 0;
            }

            return ((Integer) retVal).intValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return 0;
    }

    /**
     * The grid's count is reduced by one: a grid reporting 6 columns gives 5. A grid reporting 0
     * gives -1, while a failed or non-Integer call gives 0.
     */
    public int getColumnCount()
    {
        try
        {
            Object retVal = ReflectionHelpers.callMethod(jGrid, "getColumnCount");

            if (!(retVal instanceof Integer))
            {
                return 0;
            }

            // One less than the grid's own column count
            return -1 + ((Integer) retVal).intValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return 0;
    }

    /**
     * As with the other count helpers, 0 is returned for a missing or non-Integer result and on
     * any exception.
     */
    public int getHeaderRowCount()
    {
        try
        {
            Object retVal = ReflectionHelpers.callMethod(jGrid, "getHeaderRowCount");

            if (!(retVal instanceof Integer))
            {
                return 0;
            }

            return ((Integer) retVal).intValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return 0;
    }

    public int getHeaderRowHeight()
    {
        try
        {
            Object retVal = ReflectionHelpers.callMethod(jGrid, "getHeaderRowHeight");

            if (!(retVal instanceof Integer))
            {
                return 0;
            }

            return ((Integer) retVal).intValue();
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return 0;
    }

    /**
     * Reads the grid's headingBounds field directly and copies it. Null means the field is unset
     * or could not be read.
     */
    public Rectangle getHeadingBounds()
    {
        try
        {
            Object headingBounds = ReflectionHelpers.getDeclaredField(jGrid, "headingBounds");

            if (headingBounds == null)
            {
                return null;
            }

            return new Rectangle((Rectangle) headingBounds);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    public Rectangle getGridBodyBounds()
    {
        try
        {
            Object gridBodyBounds = ReflectionHelpers.getDeclaredField(jGrid, "gridBodyBounds");

            if (gridBodyBounds == null)
            {
                return null;
            }

            return new Rectangle((Rectangle) gridBodyBounds);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Returns whatever object the grid produces for the point, untyped, or null on failure;
     * callers must know its type.
     */
    public Object getCellLocationFromPoint(Point p)
    {
        try
        {
            Object params[] = new Object[]{p};
            return ReflectionHelpers.callMethod(jGrid, "getCellLocationFromPoint", params);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    public Rectangle getRowSelectorBounds()
    {
        try
        {
            Object rowSelectorBounds = ReflectionHelpers.getDeclaredField(jGrid, "rowSelectorBounds");
            if (rowSelectorBounds == null)
            {
                return null;
            }

            return new Rectangle((Rectangle) rowSelectorBounds);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Follows grid, then worksheetModel, then getRowButtonCellInfo(row), then the info's sValue
     * field. A null at either lookup step gives null.
     */
    public String getRowHeaderCellValue(int row)
    {
        try
        {
            Object rowButtonCellInfo = getRowButtonCellInfo(row);
            if (rowButtonCellInfo == null)
            {
                return null;
            }

            return (String) ReflectionHelpers.getDeclaredField(rowButtonCellInfo, "sValue");
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Null when the grid has no worksheet model; otherwise the model's answer for the row, which
     * may itself be null.
     */
    private Object getRowButtonCellInfo(int row)
    {
        Object worksheetModel = getWorksheetModel();
        if (worksheetModel != null)
        {
            Object params[] = new Object[]{new Integer(row)};
            return ReflectionHelpers.callDeclaredMethod(worksheetModel, "getRowButtonCellInfo", params);
        }

        return null;
    }

    private Object getWorksheetModel()
    {
        return ReflectionHelpers.getDeclaredField(jGrid, "worksheetModel");
    }

    /**
     * Both QBE bounds helpers read grid fields directly and copy them, giving null when the field
     * is unset.
     */
    public Rectangle getQBERowBounds()
    {
        try
        {
            Object qbeRowBounds = ReflectionHelpers.getDeclaredField(jGrid, "qbeRowBounds");
            if (qbeRowBounds == null)
            {
                return null;
            }

            return new Rectangle((Rectangle) qbeRowBounds);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    public Rectangle getQBERowSelectorBounds()
    {
        try
        {
            Object qbeRowSelectorBounds = ReflectionHelpers.getDeclaredField(jGrid, "qbeRowSelectorBounds");
            if (qbeRowSelectorBounds == null)
            {
                return null;
            }

            return new Rectangle((Rectangle) qbeRowSelectorBounds);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Only a Boolean true from the worksheet model's isQbeVisible counts as visible; a missing
     * model or any other result gives false. Unlike most helpers this has no try/catch, so an
     * exception thrown here reaches the caller, including the constructor.
     */
    public boolean QBERowExists()
    {
        Object worksheetModel = getWorksheetModel();
        if (worksheetModel != null)
        {
            Object retVal = ReflectionHelpers.callDeclaredMethod(worksheetModel, "isQbeVisible");
            if (retVal instanceof Boolean)
            {
                return ((Boolean) retVal).booleanValue();
            }
        }

        return false;
    }

    /**
     * The QBE row is addressed by column alone; the model's getQbeCellInfo result is returned
     * untyped, or null without a model.
     */
    private Object getQBERowCellInfo(int column)
    {
        Object worksheetModel = getWorksheetModel();
        if (worksheetModel != null)
        {
            Object params[] = new Object[]{new Integer(column)};
            return ReflectionHelpers.callDeclaredMethod(worksheetModel, "getQbeCellInfo", params);
        }

        return null;
    }

    /**
     * Reads the sValue field of the QBE cell info, as getRowHeaderCellValue does for row header
     * cells.
     */
    public String getQBERowCellData(int column)
    {
        try
        {
            Object qbeRowCellInfo = getQBERowCellInfo(column);
            if (qbeRowCellInfo == null)
            {
                return null;
            }

            return (String) ReflectionHelpers.getDeclaredField(qbeRowCellInfo, "sValue");
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * Passes (row, column) to the grid's clickCell. Any result is ignored, and failures are only
     * logged, so callers get no signal that the click failed.
     */
    public void clickCell(int row, int column)
    {
        try
        {
            Object params[] = new Object[]{new Integer(row), new Integer(column)};

            ReflectionHelpers.callDeclaredMethod(jGrid, "clickCell", params);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }
    }

    /**
     * Asks the grid to scroll its current selection into view; failures are only logged.
     */
    public void ensureSelectionVisible()
    {
        try
        {
            ReflectionHelpers.callDeclaredMethod(jGrid, "ensureSelectionVisible");
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }
    }

    private Object getRuntimeWorksheet()
    {
        try
        {
            return ReflectionHelpers.callDeclaredMethod(jGrid, "getRuntimeWorksheet");
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    private Object getSheet()
    {
        try
        {
            return ReflectionHelpers.getDeclaredField(jGrid, "sheet");
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }
        return null;
    }

    /**
     * Returns true once showQBEMenu has been called on the grid's sheet, without checking what
     * that call returned. It returns false when there is no runtime worksheet, when the sheet
     * field is null, or on an exception.
     */
    public boolean showQBEMenu(int row, int column)
    {
        try
        {
            // The runtime worksheet is only checked for presence; the menu itself is opened
            // through the separate sheet field.
            if (getRuntimeWorksheet() != null)
            {
                Object sheet = getSheet();
                if (sheet == null)
                {
                    return false;
                }

                Object params[] = new Object[]{new Integer(row), new Integer(column)};

                ReflectionHelpers.callMethod(sheet, "showQBEMenu", params);
                return true;
            }
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return false;
    }

    /**
     * Calls the worksheet model's getCellInfo with column first, then row, and returns the untyped
     * cell info.
     */
    public Object getJCell(int row, int column)
    {
        try
        {
            Object worksheetModel = getWorksheetModel();
            if (worksheetModel == null)
            {
                return null;
            }

            Object params[] = new Object[]{new Integer(column), new Integer(row)};
            return ReflectionHelpers.callMethod(worksheetModel, "getCellInfo", params);
        } catch (Exception e)
        {
            logger.exception("Exception ", e);
        }

        return null;
    }

    /**
     * This has no try/catch. In isCellVisible and getCellBounds it runs inside their try blocks,
     * so any failure is logged there.
     */
    private Object getJGridRowVisibilityInfo()
    {
        return ReflectionHelpers.callDeclaredMethod(jGrid, "getJGridRowVisibilityInfo");
    }
}
