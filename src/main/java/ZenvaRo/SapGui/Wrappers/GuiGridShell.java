/*
 * Scripts an SAP grid control held by a shell: reads cell rectangles, reads and presses toolbar
 * buttons, and clicks cells. The grid's Swing panel is taken once from the shell control in the
 * constructor. Toolbar access and link handling run as actions passed to the grid's own
 * safeRunWait method, and this class's safeRunWait carries any exception from an action back to
 * the caller. A cell click first checks the cell style for a URL-handling attribute; if it is set
 * the link is pressed, otherwise the grid's plain click is called.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.Wrappers.Helpers.ToolbarHelper;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class GuiGridShell extends GuiShell {
    /**
     * Key of the cell-style user attribute read in isLink; a value above zero marks the cell as a
     * link.
     */
    private final static Byte HANDLE_URL_USER_ATTR = new Byte((byte)39);
    private final JPanel mGridControl;

    public GuiGridShell(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);

        // The shell control is cast to JPanel here, so construction throws ClassCastException if
        // the control is of another type.
        mGridControl = (JPanel)getSapShellControl();
    }

    /**
     * Each geometry getter fetches the whole rectangle again and keeps one part, so every call
     * queries the grid.
     */
    public int getCellLeft(int row, String colId) {
        return getInnerObjectRect(makeCellInnerObjectString(row, colId)).x;
    }

    public int getCellTop(int row, String colId) {
        return getInnerObjectRect(makeCellInnerObjectString(row, colId)).y;
    }

    public int getCellWidth(int row, String colId) {
        return getInnerObjectRect(makeCellInnerObjectString(row, colId)).width;
    }

    public int getCellHeight(int row, String colId) {
        return getInnerObjectRect(makeCellInnerObjectString(row, colId)).height;
    }

    public void pressToolbarContextButton(final String strID) throws Exception {		
        safeRunWait(new Runnable() {
            public void run() {
                // The toolbar is read from the grid's private mToolBar field inside the action,
                // and a failure there reaches the caller through safeRunWait.
                Object mToolbar = SapReflectionHelper.getField(mGridControl, "mToolBar");
                ToolbarHelper helper = new ToolbarHelper(mToolbar);
                helper.pressContextButton(strID);
            }
        });
    }

    public Boolean getToolbarButtonEnabled(final int pos) throws Exception {
        // One-element array lets the anonymous Runnable hand its result back, since captured
        // locals must be final.
        final Boolean[] result = new Boolean[1];
        safeRunWait(new Runnable() {
            public void run() {
                Object mToolbar = SapReflectionHelper.getField(mGridControl, "mToolBar");
                ToolbarHelper helper = new ToolbarHelper(mToolbar);
                result[0] = helper.getButtonEnabled(pos) ? Boolean.TRUE : Boolean.FALSE;
            }
        });

        return result[0];
    }

    public void click(int row, String strColID) throws Exception {
           
        // The link check comes first; a link is pressed through executeSingleClick, never through
        // the grid's click method.
        if (isLink(row, strColID)) {
            pressLink(row, strColID);
            return;
        }

        // otherwise just send a single click.
        SapReflectionHelper.callMethodOrThrow(
            mGridControl, "click", new Object[] {new Integer(row), strColID});
    }

    /**
     * Any failure while looking up the style, such as an unknown column, is swallowed and reads as
     * not a link; an attribute value of 2 gives true, while null or 0 gives false.
     */
    private boolean isLink(final int row, final String strColID) {

        final Boolean[] isLinkResult = new Boolean[1];
        try {
            // the grid control addresses rows shifted by one
            final Integer checkRow = new Integer(row + 1);

            safeRunWait(new Runnable() {
                public void run() {
                    Object mTable = SapReflectionHelper.getField(mGridControl, "mTable");
                    
                    Integer col = (Integer)SapReflectionHelper.callMethodOrThrow(mGridControl, "checkColID", new Object[] {strColID});
                        
                    // is it a link?
                    Object style = SapReflectionHelper.callMethod(mTable, "lookupStyleRowCol",	new Object[] {checkRow, col});            
                    Integer handleURL = (Integer)SapReflectionHelper.callMethod(style, "getIntUserAttribute", new Object[] {HANDLE_URL_USER_ATTR});
                    isLinkResult[0] = (handleURL != null) && (handleURL.intValue() > 0) ? Boolean.TRUE : Boolean.FALSE;			
                }
            });	
        } catch (Exception e) {
            // ignore
        }

        // Comparing with Boolean.TRUE also turns a result that was never set (null) into false.
        return Boolean.TRUE.equals(isLinkResult[0]);
    }

    private void pressLink(final int row, final String strColID) throws Exception {
        // the grid control addresses rows shifted by one
        final Integer gridRow = new Integer(row+1);
        safeRunWait(new Runnable() {
            public void run() {
                // checkRowPos and checkColID run before the click, so a throw from either stops
                // executeSingleClick from being sent.
                SapReflectionHelper.callMethodOrThrow(mGridControl, "checkRowPos", new Object[] {gridRow});

                Integer col = (Integer)SapReflectionHelper.callMethodOrThrow(mGridControl, "checkColID", new Object[] {strColID});

                SapReflectionHelper.callMethodOrThrow(mGridControl, "executeSingleClick", new Object[] {new Point(), gridRow, col, Boolean.FALSE});
            }
        });			
    }

    /**
     * Row 3 and column "PRICE" give "Cell(3,PRICE)"; the row is used as passed, without the +1
     * shift used in isLink and pressLink.
     */
    private static String makeCellInnerObjectString(int row, String colId) {
        return "Cell(" + row + "," + colId + ")";
    }

    private Rectangle getInnerObjectRect(String cellId) {
        // The control answers "x,y,width,height", so "10,20,100,18" becomes
        // Rectangle(10,20,100,18); fewer than four parts or a non-number throws.
        String rectString = (String)SapReflectionHelper.callMethod(mGridControl, "getInnerObjectRect", new Object[] {cellId});

        String[] rectValues = rectString.split(",");

        return new Rectangle(
            Integer.parseInt(rectValues[0]),
            Integer.parseInt(rectValues[1]),
            Integer.parseInt(rectValues[2]),
            Integer.parseInt(rectValues[3]));
    }

    /**
     * Only Exception subclasses are captured by the wrapper; the captured one is rethrown once the
     * grid's safeRunWait returns.
     */
    private void safeRunWait(final Runnable action) throws Exception {
        final Exception[] capturedException = new Exception[1];
        Runnable wrapper = new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch(Exception e) {
                    capturedException[0] = e;
                }
            }
        };

        SapReflectionHelper.callMethodOrThrow(mGridControl, "safeRunWait", new Object[] {wrapper});

        // Read right after the grid call returns, so this relies on the action having finished by
        // then.
        if (capturedException[0] != null) {
            throw capturedException[0];
        }
    }
}
