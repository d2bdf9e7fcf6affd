package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapClassLoaderHelper;
import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Wrapper class for the GuiTreeShell COM interface.
 */
public class GuiTreeShell extends GuiShell
{
    /**
     * Key the control reports as parent of top-level nodes. getParentNodeKey turns it into "" and
     * getNodesCol lists its children as the first hierarchy.
     */
    private static final String INVISIBLE_ROOT_NODE_KEY    = "invisibleSAP";

    private static final String TREE_STRING_CLASS_NAME = "com.sap.components.controls.tree.TreeString";
    private static final String TREE_GENERIC_ITEM_CLASS_NAME = "com.sap.components.controls.tree.TreeGenericItem";
    
    /**
     * Resolved once in the static block. If the class loader cannot find a class, the failure is
     * only logged and the field stays null.
     */
    private static Class sapTreeStringClass;
    private static Class sapTreeGenericItemClass;
    
    /**
     * Compared with the control's getTreeType. getItemBounds handles only list and column trees;
     * any other type yields an empty rectangle.
     */
    private static final int TREE_TYPE_SIMPLE = 0;
    private static final int TREE_TYPE_LIST = 1;
    private static final int TREE_TYPE_COLUMN = 2;
    
    /**
     * Pixels added to a non-null icon's width before the first text item starts, e.g. a 16 px icon
     * occupies 19 px.
     */
    private static final int ICON_GAP = 3; // Gap between icon and item
    
    private final JTree mJTree;
    private final Object mColumnManager;
    private final Object mScrollManager;
    private final Object mCellRenderer;

    static
    {
        findSapClasses();
    }

    public GuiTreeShell(Object obj, SapScriptingResultType callerResultType)
    {
        super(obj, callerResultType);

        // Looked up once and kept for the wrapper's lifetime; later calls never fetch these
        // handles again.
        mJTree = findJTree();
        mColumnManager = findColumnManager();
        mScrollManager = findScrollManager();
        mCellRenderer = findRenderer();
    }
    
    /**
     * Get the key of the parent node
     */
    public String getParentNodeKey(String nodeKey)
    {
        String parentKey = (String)SapReflectionHelper.callMethod(getSapShellControl(), "getParentNodeKey", new Object[]{nodeKey});
        // A null parent and the invisible root key both mean a top-level node, reported as "".
        if (parentKey == null || parentKey.equals(INVISIBLE_ROOT_NODE_KEY))
        {
            return ""; // root node
        }
        else
        {
            return parentKey;
        }
    }
    
    /**
     * Returns the collection of the first hierarchy nodes
     */
    @SuppressWarnings("unchecked")
    public GuiCollection getNodesCol()
    {
        return getSubNodesCol(INVISIBLE_ROOT_NODE_KEY);
    }

    /**
     * Returns the collection of the subnodes of a node
     */
    @SuppressWarnings("unchecked")
    public GuiCollection getSubNodesCol(String nodeKey)
    {
        // Keys are collected in the order the node's children enumeration yields them.
        ArrayList collection = new ArrayList();
        DefaultMutableTreeNode node = getNode(nodeKey);
        Enumeration enumeration = (Enumeration) SapReflectionHelper.callMethod(node, "children", null);
        while (enumeration.hasMoreElements())
        {
            Object childNode = enumeration.nextElement();
            String key = (String)SapReflectionHelper.callMethod(childNode, "getKey", null);
            collection.add(key);
        }

        return new GuiCollection(collection, SapScriptingResultType.SapCollectionTarget);
    }

    /**
     * Get the hierarchy level for a node
     */
    public int getHierarchyLevel(String nodeKey)
    {
        int apiLevel = ((Integer)SapReflectionHelper.callMethod(getSapShellControl(), "getHierarchyLevel", new Object[]{nodeKey})).intValue();
        // One less than the control's level, e.g. 3 becomes 2.
        return apiLevel - 1;
    }

    /**
     * Get the text of a node
     */
    public String getNodeTextByKey(String nodeKey)
    {
        int treeType = ((Integer)SapReflectionHelper.callMethod(getSapShellControl(), "getTreeType", null)).intValue();
        if (treeType == TREE_TYPE_SIMPLE)
        {
            // In the simple tree case the text is read directly from the node, on the AWT thread
            final String[] text = new String[1];
            Runnable r = new Runnable() {
                public void run()
                {
                    DefaultMutableTreeNode node = getNode(nodeKey);
                    Object entry = SapReflectionHelper.callMethod(node, "getEntry", null);
                    Object[] objects = (Object[])SapReflectionHelper.callMethod(entry, "getObjects", null);
                    for (int i = 0; i < objects.length; i++)
                    {
                        Object obj = objects[i];
                        if (obj != null && obj.getClass().equals(sapTreeStringClass))
                        {
                            text[0] = (String)SapReflectionHelper.callMethod(obj, "getString", null);
                            if (text[0] != null && text[0].length() > 0)
                            {
                                break;
                            }
                        }
                    }
                }
            };
            
            // Blocks until the runnable ends. An interrupt or an exception inside it is swallowed,
            // so text[0] may still be null.
            postAWTwait(r);
            return text[0]; 
        }
        else
        {
            return (String)SapReflectionHelper.callMethod(getSapShellControl(), "getNodeTextByKey", new Object[]{nodeKey});
        }
    }
    
    /**
     * itemName is not used; only the node is passed to ensureVisible.
     */
    public void ensureVisibleHorizontalItem(String nodeKey, String itemName)
    {
        DefaultMutableTreeNode node = getNode(nodeKey);
        SapReflectionHelper.callMethod(getSapInstance(), "ensureVisible", new Object[]{node});
    }

    /**
     * Get the focused node key
     * @return key or null if no selection
     */
    public String getFocusedNodeKey()
    {
        TreePath path = getLastSelectionPath();
        if (path == null)
        {
            return null;
        }

        Object selection = path.getLastPathComponent();
        if (selection == null)
        {
            return null;
        }

        return (String)SapReflectionHelper.callMethod(selection, "getKey", null);
    }

    /**
     * Get the x coordinate for the node
     */
    public int getNodeLeft(String nodeKey)
    {
        return getNodeBounds(nodeKey).x;
    }

    /**
     * Get the y coordinate for the node
     */
    public int getNodeTop(String nodeKey)
    {
        return getNodeBounds(nodeKey).y;
    }

    /**
     * Get node width in pixels
     */
    public int getNodeWidth(String nodeKey)
    {
        return getNodeBounds(nodeKey).width;
    }

    /**
     * Get node height in pixels
     */
    public int getNodeHeight(String nodeKey)
    {
        return getNodeBounds(nodeKey).height;
    }

    /**
     * Get x coordinate for item
     */
    public int getItemLeft(String nodeKey, String itemName)
    {
        return getItemBounds(nodeKey, itemName).x;
    }

    /**
     * Get y coordinate for item
     */
    public int getItemTop(String nodeKey, String itemName)
    {
        return getItemBounds(nodeKey, itemName).y;
    }

    /**
     * Get item width in pixels
     */
    public int getItemWidth(String nodeKey, String itemName)
    {
        return getItemBounds(nodeKey, itemName).width;
    }

    /**
     * Get item height in pixels
     */
    public int getItemHeight(String nodeKey, String itemName)
    {
        return getItemBounds(nodeKey, itemName).height;
    }
    
    @Override
    protected Rectangle getScreenPosition()
    {
        // Shrinks the shell by one pixel on each side, e.g. x=10, width=200 becomes x=11,
        // width=198. Every visibility check and full-row node width uses this trimmed size.
        Rectangle r = super.getScreenPosition();
        // Trim one pixel on each side horizontally
        r.grow(-1, 0);
        return r;
    }

    /**
     * Bounds relative to the JTree's parent, or null when the node is unknown or its path is not
     * displayed.
     */
    private Rectangle getPathBounds(String nodeKey)
    {
        DefaultMutableTreeNode node = getNode(nodeKey);
        if (node != null)
        {
            TreePath path = new TreePath(node.getPath());
            Rectangle r = mJTree.getPathBounds(path);
            if (r != null)
            {
                Rectangle treeBounds = mJTree.getBounds();
                r.translate(treeBounds.x, treeBounds.y);
                if (((Boolean)SapReflectionHelper.callMethod(getSapShellControl(), "getWithHeader", null)).booleanValue())
                {
                    // Moved down by one row height, so this assumes the header row is as tall as a
                    // node row.
                    r.translate(0, r.height);
                }
                return r;
            }
        }
        
        return null;
    }

    // Return the bounds of the node, this does not check for visibility, to do that use getNodeBounds()
    private Rectangle getNodeBoundsNoVisibilityCheck(String nodeKey)
    {
        Rectangle r = getPathBounds(nodeKey);
        
        if (r != null)
        {
            // Extend the bounds over the whole width of the shell
            Rectangle shellRect = getScreenPosition();
            // x is reset to 0 so the node spans the whole row of the shell, not just its label.
            r.x = 0;
            r.width = shellRect.width;
            return r;
        }
        else
        {
            // Return empty rectangle if r is null
            return new Rectangle();
        }
    }
    
    private Rectangle getNodeBounds(String nodeKey)
    {
        Rectangle r = getNodeBoundsNoVisibilityCheck(nodeKey);
        
        // An empty rectangle never passes: with x=0 and width=0 the test 0 > -0 fails.
        if(isItemAtLeastPartiallyVisible(r))
        {
            return r;
        }
        else
        {
            // return an empty rectangle if the node isn't visible
            return new Rectangle();
        }
    }

    private Rectangle getItemBounds(String nodeKey, String itemName)
    {
        Rectangle r = null;
        int treeType = ((Integer)SapReflectionHelper.callMethod(getSapShellControl(), "getTreeType", null)).intValue();

        // Simple trees match no case, so their items always give an empty rectangle.
        switch (treeType)
        {
        case TREE_TYPE_LIST:
            r = getItemBoundsForListTree(nodeKey, itemName);
            break;

        case TREE_TYPE_COLUMN:
            r = getItemBoundsForColumnTree(nodeKey, itemName);
            break;
        }
        
        if(r != null && isItemAtLeastPartiallyVisible(r))
        {
            return r;
        }
        else
        {
            return new Rectangle();
        }
    }

    //returns true if the item is at least partially visible
    private boolean isItemAtLeastPartiallyVisible(Rectangle itemBounds)
    {
        // Only horizontal overlap is required, e.g. x=-30, width=40 is visible but x=-40, width=40
        // is not. Vertically the top edge must lie inside, so a row starting above 0 counts as
        // hidden.
        Rectangle treeBounds = getScreenPosition();
        return itemBounds.y >= 0
            && itemBounds.y < treeBounds.height
            && itemBounds.x < treeBounds.width
            && itemBounds.x > -itemBounds.width;
    }
    
    private Rectangle getItemBoundsForColumnTree(String nodeKey, String itemName)
    {
        // Starts from the full-row bounds at x=0 and walks the columns left to right. If no column
        // matches, x ends past the last column and the width stays the row width. A node with no
        // row, collapsed away or unknown, has no item bounds.
        Rectangle r = getNodeBoundsNoVisibilityCheck(nodeKey);
        if (r.isEmpty())
        {
            return null;
        }
        int colCount = ((Integer)SapReflectionHelper.callMethod(mColumnManager, "getColumnNumber", null)).intValue();
        String hierarchyColName = (String)SapReflectionHelper.callMethod(mColumnManager, "getHierarchyColName", null);

        for (int col = 0; col < colCount; col++)
        {
            Object[] args = new Object[]{Integer.valueOf(col)};
            String colName = (String)SapReflectionHelper.callMethod(mColumnManager, "getKeyForIndex", args);
            int colWidth = ((Integer)SapReflectionHelper.callMethod(mColumnManager, "getColumnWidth", args)).intValue();

            // The hierarchy column is matched at index 0
            if (colName.equals(itemName) || col == 0 && itemName.equals(hierarchyColName))
            {
                r.width = colWidth; // Width of column tells us the width of the whole cell
                break;
            }
            
            r.x += colWidth;
        }
        
        return r;
    }

    private Rectangle getItemBoundsForListTree(String nodeKey, String itemName)
    {
        ListItemXBounds itemBounds = getListItemXBounds(nodeKey, itemName);
        if (itemBounds == null)
        {
            return null;
        }

        // For the y bounds we use simple tree code
        Rectangle nodeRect = getPathBounds(nodeKey);
        if (nodeRect == null)
        {
            return null;
        }
        
        nodeRect.x += itemBounds.start;
        nodeRect.width = itemBounds.width;
            
        return nodeRect;
    }
    
    // Gets the start and width of a list item (we do not get screen coordinates)
    private ListItemXBounds getListItemXBounds(String nodeKey, String itemName)
    {
        try
        {
            // itemName must be a decimal index. A non-number throws here and is caught below,
            // giving null.
            int idx = Integer.parseInt(itemName);
            if (idx < 0)
            {
                return null; // Just return if negative
            }

            DefaultMutableTreeNode dmtNode = getNode(nodeKey);
            Object treeEntry = SapReflectionHelper.callMethod(dmtNode, "getEntry", null);
            Icon icon = getNodeIcon(dmtNode, treeEntry);
            int iconWidth = 0;
            
            if (icon != null)
            {
                iconWidth = icon.getIconWidth() + ICON_GAP;
            }
            
            // Item 0 is the icon area; with no icon its width is 0.
            if (idx == 0)
            {
                // The first item corresponds to the icon
                return new ListItemXBounds(0, iconWidth);
            }
            
            // -1 means no hierarchy item. It is only looked up when the tree shows a header.
            int hierarchyIdx = -1;
            if (((Boolean)SapReflectionHelper.callMethod(getSapShellControl(), "getWithHeader", null)).booleanValue())
            {
                hierarchyIdx = ((Integer)SapReflectionHelper.callMethod(dmtNode, "getValidHierarchyObjIndex", null)).intValue();
            }
            
            int start = iconWidth;
            Object[] objs = (Object[])SapReflectionHelper.callMethod(treeEntry, "getObjects", null);
            
            for (int i = 0; i < objs.length; i++)
            {
                // Handle hierarchy item
                if (hierarchyIdx != -1 && i == (hierarchyIdx + 1))
                {
                    // Recalculate start for the item following the hierarchy item
                    int hierarchyWidth = ((Integer)SapReflectionHelper.callMethod(mColumnManager, "getHierarchyWidth", null)).intValue();
                    int hierarchyOffset = ((Integer)SapReflectionHelper.callMethod(mScrollManager, "getHierarchyOffset", null)).intValue();
                    int columnOffset = ((Integer)SapReflectionHelper.callMethod(mScrollManager, "getColumnOffset", null)).intValue();
                    TreePath tp = new TreePath(dmtNode.getPath());
                    Rectangle nodeBounds = (Rectangle)SapReflectionHelper.callMethod(mJTree, "getPathBoundsSuper", new Object[]{tp});
                    start = hierarchyWidth - nodeBounds.x + hierarchyOffset - columnOffset;
                }
                
                int itemWidth = getTreeItemWidth((Object[])objs[i]);
                
                // Only items with positive width count, so idx counts visible items starting at 1
                // and hidden ones take no space.
                if (itemWidth > 0)
                {
                    idx--;
                    if (idx == 0)
                    {
                        return new ListItemXBounds(start, itemWidth);
                    }
                    
                    start += itemWidth;
                }
            }
            
            // The given index was greater than the max item count for the table
            logger.error("Invalid itemIdx=" + idx + " for nodeKey=" + nodeKey);
            return null;
        }
        catch(Exception e)
        {
            // Any reflective failure ends here with null; getItemBounds then returns an empty
            // rectangle.
            logger.exception("Exception while getting the list item width for nodeKey=" + nodeKey + " and itemName=" + itemName, e);
            return null;
        }
    }

    private int getTreeItemWidth(Object[] objects)
    {
        // -1 marks an entry that is not a visible generic item and so takes no space.
        if (objects == null || objects.length == 0 || objects[0] == null || !sapTreeGenericItemClass.isAssignableFrom(objects[0].getClass()))
        {
            // Nothing to see here
            return -1;
        }
        
        Object item = objects[0];
        Boolean isVisible = (Boolean)SapReflectionHelper.callMethod(item, "isVisible", null);
        if (isVisible == null || !isVisible.booleanValue())
        {
            return -1;
        }

        // The renderer's character width, used by the item to turn its size into pixels.
        Integer charWidth = (Integer)SapReflectionHelper.getField(mCellRenderer, "charWidth");
        if (charWidth == null)
        {
            return -1;
        }
            
        Integer width = (Integer)SapReflectionHelper.callMethod(item, "getWidthInPixel", new Object[]{charWidth});
        if (width == null)
        {
            return -1;
        }

        if (width.intValue() > 0)
        {
            return width.intValue();
        }
        
        // Fall back to the width computed by the renderer
        int[] widths = new int[objects.length];
        width = (Integer)SapReflectionHelper.callMethod(mCellRenderer, "getWidth", new Object[]{objects, widths});
        if (width == null)
        {
            return -1;
        }
        
        return width.intValue();
    }

    private Icon getNodeIcon(DefaultMutableTreeNode dmtNode, Object treeEntry)
    {
        Icon icon = null;
        
        // Without the icon flag no icon is drawn and the result is null. Otherwise the entry's own
        // icon wins and the renderer default is the fallback.
        if (((Boolean)SapReflectionHelper.callMethod(treeEntry, "getIconFlag", null)).booleanValue())
        {
            TreePath tp = new TreePath(dmtNode.getPath());
            if (((Boolean)SapReflectionHelper.callMethod(dmtNode, "isLeaf", null)).booleanValue())
            {
                icon = (Icon)SapReflectionHelper.callMethod(treeEntry, "getLeafIcon", null);
                if (icon == null)
                {
                    icon = (Icon)SapReflectionHelper.callMethod(mCellRenderer, "getLeafIcon", null);
                }
            }
            else
            {
                // The expanded state picks the open or closed folder icon.
                if (mJTree.isExpanded(tp))
                {
                    icon = (Icon)SapReflectionHelper.callMethod(treeEntry, "getExpandedFolderIcon", null);
                    if (icon == null)
                    {
                        icon = (Icon)SapReflectionHelper.callMethod(mCellRenderer, "getOpenIcon", null);
                    }
                }
                else
                {
                    icon = (Icon)SapReflectionHelper.callMethod(treeEntry, "getFolderIcon", null);
                    if (icon == null)
                    {
                        icon = (Icon)SapReflectionHelper.callMethod(mCellRenderer, "getClosedIcon", null);
                    }
                }
            }
        }
        
        return icon;
    }

    private DefaultMutableTreeNode getNode(String nodeKey)
    {
        return (DefaultMutableTreeNode)SapReflectionHelper.callMethod(getSapShellControl(), "getNode", new Object[]{nodeKey});
    }

    private TreePath getLastSelectionPath()
    {
        Object selectionModel = SapReflectionHelper.callMethod(getSapShellControl(), "getSelectionModel", null);
        if (selectionModel == null)
        {
            return null;
        }
        
        return (TreePath)SapReflectionHelper.callMethod(selectionModel, "getLastSelectionPath", null);
    }

    private JTree findJTree()
    {
        return (JTree)SapReflectionHelper.callMethod(getSapShellControl(), "getJTree", null);
    }
    
    private Object findColumnManager()
    {
        return SapReflectionHelper.callMethod(getSapShellControl(), "getColumnManager", null);
    }
    
    private Object findScrollManager()
    {
        return SapReflectionHelper.callMethod(getSapShellControl(), "getScrollManager", null);
    }
    
    private Object findRenderer()
    {
        return SapReflectionHelper.callMethod(getSapShellControl(), "getRenderer", null);
    }
        
    /**
     * Finds the required classes that we are using to read from the swing tree
     */
    private static void findSapClasses()
    {
        // Loaded through the SAP class loader because class identity depends on the loader; the
        // equals check in getNodeTextByKey only matches classes from this loader.
        ClassLoader classLoader = SapClassLoaderHelper.get();
        
        try
        {
            sapTreeStringClass = Class.forName(TREE_STRING_CLASS_NAME, true, classLoader);
        }
        catch (ClassNotFoundException e)
        {
            logger.exception("Class not found ", e);
        }
        
        try
        {
            sapTreeGenericItemClass = Class.forName(TREE_GENERIC_ITEM_CLASS_NAME, true, classLoader);
        }
        catch (ClassNotFoundException e)
        {
            logger.exception("Class not found ", e);
        }
    }
    
    /**
     * Runs the command on the AWT thread
     */
    private static void postAWTwait(Runnable r)
    {
        // invokeAndWait throws an Error when called on the event dispatch thread, so there the
        // runnable is run directly.
        if (SwingUtilities.isEventDispatchThread())
        {
            // If we are currently running on the AWT thread then just run the code
            r.run();
        }
        else
        {
            // Otherwise let the AWT thread run this code and wait for it
            try
            {
                // Both exceptions are logged, and the interrupt is kept on the thread; the caller
                // sees whatever the runnable stored before it stopped.
                SwingUtilities.invokeAndWait(r);
            }
            catch (InterruptedException e)
            {
                logger.exception("Interrupted while waiting for the AWT thread", e);
                Thread.currentThread().interrupt();
            } 
            catch (InvocationTargetException e)
            {
                logger.exception("Exception on the AWT thread", e.getTargetException());
            }
        }
    }
    
    /**
     * Pixel start, relative to the node's path x, and pixel width of one list item.
     */
    private static class ListItemXBounds
    {
        public final int start;
        public final int width;
        
        public ListItemXBounds(int start, int width)
        {
            this.start = start;
            this.width = width;
        }
    }
}
