package ZenvaRo.CustomAccessible;

/**
 * Interface which shows whether an accessible object is custom.
 */
public interface CustomAccessible {

    /**
     * Gets the Java object that this AccessibleObject is wrapping.
     * @return the wrapped object
     */
    Object getSource();
    
    /**
     * Indicates whether to skip the optimization for table search.
     * @return true if the optimization should be skipped
     */
    boolean skipTableSearchOptimization();
    
    /**
     * Indicates whether the object requires to have its children indexes
     * generated.<br/> 
     * Important for navigation through the accessible children of
     * an object.
     * @return true - if children indexes should be generated
     */
    boolean requireChildrenIndexGeneration();
}
