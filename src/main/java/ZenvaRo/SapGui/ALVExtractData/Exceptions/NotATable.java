package ZenvaRo.SapGui.ALVExtractData.Exceptions;

/**
 * Signals that a component is not a table.
 */
public class NotATable extends Exception {
    /**
     * Instantiates a <code>NotATable</code> object.
     */
    public NotATable(String s) {
        // The message is passed unchanged as the exception detail message.
        super(s);
    }
}
