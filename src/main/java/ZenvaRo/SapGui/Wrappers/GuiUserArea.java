/*
 * Wraps a SAP user area with ALV table extraction, a wrapped vertical scrollbar, and lists of
 * labels and lines. The label and line lists are read by reflection from private fields of a Swing
 * panel. The constructor finds that panel once through the list container. getLabels and getLines
 * both read from it, and each native object they find is wrapped through SapWrapperManager.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.ALVExtractData.Exceptions.NotATable;
import ZenvaRo.SapGui.ALVExtractData.TableExtractor;
import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;
import ZenvaRo.SapGui.Wrappers.Exceptions.BusyWaitTimeoutException;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Wrapper class for the GuiUserArea COM interface.
 */
public class GuiUserArea extends GuiVContainer
{
    private final JPanel sapPanel;
    
    public GuiUserArea(Object obj, SapScriptingResultType callerResultType)
    {
        super(obj, callerResultType);
        // The panel is looked up once and kept for the object's lifetime, so later label and line
        // reads reuse this reference.
        sapPanel = findSapPanel();
    }
    
    /**
     * Extracts the content of an ALV table.
     * @return the content in xml format
     * @throws BusyWaitTimeoutException 
     */
    public String extractData(boolean getColumnNames, int maxResults) throws BusyWaitTimeoutException
    {
        try
        {
            TableExtractor extractor = new TableExtractor(this, getColumnNames, maxResults);
            return extractor.getXmlResult();
        }
        catch(NotATable e)
        {
            // A NotATable failure is logged and returned as null rather than rethrown, while
            // BusyWaitTimeoutException still reaches the caller.
            logger.exception("ALV ExtractData failed", e);
            return null;
        }
    }
    
    /**
     * Returns the vertical scroll bar for a scrollable window.
     * @return GuiScrollbar
     */
    public GuiScrollbar getVerticalScrollbar()
    {
        return (GuiScrollbar)SapWrapperManager.createWrapper(SapReflectionHelper.callMethod(getSapInstance(), "getVerticalScrollbar", null));
    }
    
    /**
     * Get an array of the labels contained by the user area.
     * @return GuiVComponent[]
     */
    public GuiVComponent[] getLabels()
    {
        Hashtable labels = (Hashtable)SapReflectionHelper.getField(sapPanel, "mLabels");
        Rectangle[] keys = (Rectangle[])SapReflectionHelper.getField(sapPanel, "mSortedLabelKeys");
        // Labels are read in the order of the sorted rectangle keys, each key indexing the label
        // table, so the returned array follows that key order.
        ArrayList list = new ArrayList(keys.length);
        
        for (int i = 0; i < keys.length; i++)
        {
            Object sapLabel = labels.get(keys[i]);
            Object label = SapWrapperManager.createWrapper(sapLabel);
            list.add(label);
        }

        return (GuiVComponent[])list.toArray(new GuiVComponent[list.size()]);
    }

    /**
     * Returns all line operations.
     * @return GuiVComponent[]
     */
    public GuiVComponent[] getLines()
    {
        Hashtable lines = (Hashtable)SapReflectionHelper.getField(sapPanel, "mLines");
        ArrayList list = new ArrayList(lines.size());
        // Hashtable element order is not specified, so the returned lines come in no fixed order.
        Enumeration e = lines.elements();
        
        while (e.hasMoreElements())
        {
            Object sapLine = e.nextElement();
            Object line = SapWrapperManager.createWrapper(sapLine);
            list.add(line);
        }

        return (GuiVComponent[])list.toArray(new GuiVComponent[list.size()]);
    }
    
    private JPanel findSapPanel()
    {
        try
        {
            Object listContainer = SapReflectionHelper.callMethod(getSapInstance(), "getListContainer", null);
            return (JPanel)SapReflectionHelper.callMethod(listContainer, "getAWTComponent", null);
        }
        catch(Exception e)
        {
            // Any failure in either reflective call gives a null panel instead of an exception.
            return null;
        }
    }
}
