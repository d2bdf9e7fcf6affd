/*
 * Reads the attributes of one accessible element on demand and caches them by key, so each
 * attribute is read from the accessibility API at most once per element. GetValue checks the
 * cache, and on a miss it calls readValue, which picks by key among the role, name, value, table
 * position, header names, state list, class names and colors. Table keys go through the parent's
 * AccessibleTable. A read that throws is logged and cached as missing, and missing values are
 * stored as a marker so they are not read again.
 */
package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.AccessibleUtils.AccessibleComponentUtils;
import ZenvaRo.AccessibleUtils.AccessibleContextUtils;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.Utils.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleExtendedTable;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;

/**
 * The attribute values of one element, read on first use and kept for the rest of the visit.
 * Keys are the indexes of ATTRIBUTE_NAMES, as SelectorGetAttributesBehavior numbers them.
 */
public class AttributeAccessPolicy {
    /**
     * An attribute's position in this array is its numeric key. Slot 10 is null, so no name maps
     * to it, and the switch in readValue must stay in step with this order.
     */
    public static final String[] ATTRIBUTE_NAMES = { "role", "name", "virtualname", "rowName", "colName", "cls", "javastate",
            "accessibleClass", "tableRow", "tableCol", null, "hasTableAncestor", "foregroundColor", "backgroundColor" };

    private static final UiPathLogger logger = UiPathLoggerManager.getLogger();
    // stands for a value that was read and is null
    private static final Object NO_VALUE = new Object();

    private final AccessibleContext element;
    /**
     * Maps an Integer key to its value or to NO_VALUE; a Hashtable cannot hold null values, which
     * is why the marker is needed.
     */
    private final Hashtable values = new Hashtable();

    public AttributeAccessPolicy(AccessibleContext element) {
        this.element = element;
    }

    public AccessibleContext getElement() {
        return element;
    }

    /**
     * The key of an attribute name, -1 for an unknown name.
     */
    public static int getAttributeKey(String attributeName) {
        // The null slot is skipped, so a null or unknown name gives -1 without throwing.
        for (int i = 0; i < ATTRIBUTE_NAMES.length; i++) {
            if (ATTRIBUTE_NAMES[i] != null && ATTRIBUTE_NAMES[i].equals(attributeName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The value of the attribute, or null when the element has none.
     */
    public Object GetValue(Integer key) {
        Object value = values.get(key);
        // A null lookup means the key was never read, because misses are stored as NO_VALUE.
        if (value == null) {
            try {
                value = readValue(key.intValue());
            } catch (Exception ex) {
                logger.exception("Failed to read attribute " + key, ex);
                value = null;
            }
            // Failed and empty reads are cached too, so an attribute that throws is logged only
            // once per element.
            values.put(key, value == null ? NO_VALUE : value);
        }
        return value == NO_VALUE ? null : value;
    }

    private Object readValue(int key) {
        if (element == null) {
            return null;
        }
        switch (key) {
            case 0:
                return element.getAccessibleRole().toDisplayString(Locale.US);
            case 1:
                return element.getAccessibleName();
            case 2:
                String name = element.getAccessibleName();
                // When the name is null or empty, virtualname falls back to the element's text or
                // accessible value, so an unnamed text field yields its contents.
                return name != null && name.length() > 0 ? name : getAccessBridge().getElementValue(element);
            case 3:
            case 4:
                return getCellHeaderName(key == 3);
            case 5:
                Component component = AccessibleComponentUtils.getComponentFromAccessibleContext(element);
                return component == null ? null : component.getClass().getName();
            case 6:
                return getJavaState();
            case 7:
                return element.getClass().getName();
            case 8:
            case 9:
                AccessibleTable table = getParentTable();
                if (table == null) {
                    return null;
                }
                // The table keys are filled only for a direct child of a table. Other elements get
                // null, which scores 0 against any specified number.
                return new Integer(getCellPosition(table, key == 8));
            case 11:
                // Stored as 1 or 0 so that it compares with the tag's NumberAttributeValue.
                return new Integer(hasTableAncestor() ? 1 : 0);
            case 12:
            case 13:
                AccessibleComponent accComponent = element.getAccessibleComponent();
                Color color = accComponent == null ? null : (key == 12 ? accComponent.getForeground() : accComponent.getBackground());
                return color == null ? null : StringUtils.serializeColor(color);
            default:
                return null;
        }
    }

    /**
     * The states, lower case and comma separated, as StringUtils.parseJState reads them.
     */
    private String getJavaState() {
        AccessibleStateSet states = getAccessibleContextUtils().getAccessibleStateSetFromContext(element);
        if (states == null) {
            return null;
        }
        StringBuffer javaState = new StringBuffer();
        Object[] stateArray = states.toArray();
        for (int i = 0; i < stateArray.length; i++) {
            if (i > 0) {
                javaState.append(',');
            }
            // Each state's US display string is lower-cased and joined with commas, in the order
            // of the state set's array.
            javaState.append(((AccessibleState)stateArray[i]).toDisplayString(Locale.US).toLowerCase(Locale.US));
        }
        return javaState.toString();
    }

    private AccessibleTable getParentTable() {
        AccessibleContext parent = getAccessibleContextUtils().getAccessibleParentFromContext(element);
        return parent == null ? null : parent.getAccessibleTable();
    }

    /**
     * The row or column of the element, a cell of the table.
     */
    private int getCellPosition(AccessibleTable table, boolean row) {
        int index = element.getAccessibleIndexInParent();
        // An extended table maps a child index straight to its row or column.
        if (table instanceof AccessibleExtendedTable) {
            return row ? ((AccessibleExtendedTable)table).getAccessibleRow(index) : ((AccessibleExtendedTable)table).getAccessibleColumn(index);
        }
        // Otherwise the index is taken as row-major: with 3 columns, index 7 is row 2, column 1. A
        // column count of zero is raised to 1 to avoid dividing by zero.
        int columns = Math.max(table.getAccessibleColumnCount(), 1);
        return row ? index / columns : index % columns;
    }

    /**
     * The name of the row or column description of a table cell.
     */
    private String getCellHeaderName(boolean row) {
        AccessibleTable table = getParentTable();
        if (table == null) {
            return null;
        }
        // The header is the table's description for the cell's own row or column index.
        Accessible header = row ? table.getAccessibleRowDescription(getCellPosition(table, true))
                                : table.getAccessibleColumnDescription(getCellPosition(table, false));
        return header == null || header.getAccessibleContext() == null ? null : header.getAccessibleContext().getAccessibleName();
    }

    private boolean hasTableAncestor() {
        AccessibleContext ancestor = getAccessibleContextUtils().getAccessibleParentFromContext(element);
        // Walks every ancestor up to the root, unlike the table position keys, which look only at
        // the parent.
        while (ancestor != null) {
            if (ancestor.getAccessibleRole() == AccessibleRole.TABLE) {
                return true;
            }
            ancestor = getAccessibleContextUtils().getAccessibleParentFromContext(ancestor);
        }
        return false;
    }

    private UiPathBridgeImpl getAccessBridge() {
        return UiPathBridgeImpl.theAccessBridge;
    }

    private AccessibleContextUtils getAccessibleContextUtils() {
        return getAccessBridge().getAccContextUtils();
    }
}
