package ZenvaRo.CustomAccessible;

import java.util.Locale;

import javax.accessibility.AccessibleRole;

/**
 * The CustomAccessibleRole class contains the AccessibilityRole information about the objects being
 * accessed.  An AccessibilityRole gives a general idea of the role of
 * a component, such as a "push button" or a "check box."
 *
 * @see javax.accessibility.AccessibleContext
 */
public class CustomAccessibleRole extends AccessibleRole {    
    /**
     * Each key doubles as the display string, because toDisplayString returns it unchanged for
     * every locale.
     */
    public static final CustomAccessibleRole TABLE_HEADER = new CustomAccessibleRole("tableheader");    
       
    public static final CustomAccessibleRole HEADER_CELL = new CustomAccessibleRole("headercell");
    
    public static final CustomAccessibleRole TABLE_ROW_HEADER = new CustomAccessibleRole("tablerowheader");    
       
    public static final CustomAccessibleRole ROW_HEADER_CELL = new CustomAccessibleRole("rowheadercell");    
    
    
    public static final CustomAccessibleRole TABLE_HEADER_FILTER = new CustomAccessibleRole("tableheaderfilter");    
    
    public static final CustomAccessibleRole TABLE_HEADER_FILTER_CELL = new CustomAccessibleRole("tableheaderfiltercell");   
    
    public static final CustomAccessibleRole TABLE_SELECTOR = new CustomAccessibleRole("tableselector");
    
    public static final CustomAccessibleRole DASHBOARD = new CustomAccessibleRole("dashboard");
    
    public static final CustomAccessibleRole CHART = new CustomAccessibleRole("chart");
    
    public static final CustomAccessibleRole RENDERER_PANEL = new CustomAccessibleRole("rendererpanel");
    
    public static final CustomAccessibleRole ROW_LIST = new CustomAccessibleRole("rowlist");
    
    public static final CustomAccessibleRole ROW = new CustomAccessibleRole("row");
    
    public static final CustomAccessibleRole CELL_CONTAINER = new CustomAccessibleRole("cellcontainer");
    
    public static final CustomAccessibleRole WEB_BROWSER = new CustomAccessibleRole("webbrowser");
    
    /**
     * Protected, so new roles are created only in subclasses or in this package.
     */
    protected CustomAccessibleRole(String key) {
        super(key);
    }

    /**
     * Returns the role key, without localization.
     *
     * @param key accessibility role key
     * @param locale The locale to use for the localization
     */
    public String toDisplayString(String key, Locale locale) {
        // Both arguments are ignored. The role's own key is returned, and no resource bundle is
        // looked up.
        return (String) this.key;
    }
    
}
