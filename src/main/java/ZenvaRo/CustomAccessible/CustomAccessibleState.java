package ZenvaRo.CustomAccessible;

import javax.accessibility.AccessibleState;

/**
 * The CustomAccessibleState class contains the AccessibilityStates information about 
 * the objects being accessed.  An AccessibleState gives a general 
 * idea of the state of a component, such as "focusable" and "checked."
 *
 * @see javax.accessibility.AccessibleContext
 */
public class CustomAccessibleState extends AccessibleState {
    
    /**
     * Indicates custom state related to if object manages its descendents or not.
     */
    public static final CustomAccessibleState MANAGES_DESCENDANTS = new CustomAccessibleState("managesDescendents");

    /**
     * VALID and INVALID are separate states, and nothing in this class keeps both from being added
     * to one state set.
     */
    public static final CustomAccessibleState VALID = new CustomAccessibleState("valid"); 
    
    public static final CustomAccessibleState INVALID = new CustomAccessibleState("invalid"); 
    
    /**
     * Creates a new CustomAccessibleState using the specified key.
     *
     * @param key the key used for the state in the UI
     */
    protected CustomAccessibleState(String key) {
        // Protected, so new states come only from subclasses or this package.
        super(key);
    }    
}
