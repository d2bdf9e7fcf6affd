package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.NativeWindow.NativeWindowHelper;
import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.SapWrapperManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper class for the GuiVComponent COM interface.
 * 
 * Base class of the visual GUI controls.
 */
public class GuiVComponent extends GuiComponent
{     
    /**
     * Metric id passed to convertMetric by the character-based getters.
     */
    private static final int CHARACTER_METRIC = 8;

    public GuiVComponent(Object obj, SapScriptingResultType callerResultType)
    {
        super(obj, callerResultType);
    }

    /**
     * Returns the control's displayed text, trimmed, or an empty string.
     * @return String
     */
    public String getText()
    {
        String text = (String)SapReflectionHelper.callMethod(getSapInstance(), "getText", null);
        // Null becomes "" and surrounding whitespace is removed.
        return text == null ? "" : text.trim();
    }
    
    /**
     * Sets the control's displayed text.
     */
    public void setText(String text)
    {
        SapReflectionHelper.callMethod(getSapInstance(), "setText", new Object[]{text});
    }

    /**
     * Returns the left screen coordinate of this component (in pixels).
     */
    public int getLeft()
    {
        return getScreenPosition().x;
    }

    /**
     * Returns the top screen coordinate of this component (in pixels).
     */
    public int getTop()
    {
        return getScreenPosition().y;
    }

    /**
     * Returns the component's width.
     */
    public int getWidth()
    {
        return getScreenPosition().width;
    }

    /**
     * Returns the component's height.
     */
    public int getHeight()
    {
        return getScreenPosition().height;
    }

    /**
     * Returns the left screen coordinate of this component (in pixels).
     */
    public int getScreenLeft()
    {
        // Same value as getLeft; both read the screen position.
        return getScreenPosition().x;
    }

    /**
     * Returns the top screen coordinate of this component (in pixels).
     */
    public int getScreenTop()
    {
        return getScreenPosition().y;
    }
    
    /**
     * Returns the window handle, or 0 if none is found.
     */
    @Override
    public int getHandle()
    {
        int handle = NativeWindowHelper.getFirstNativeWindowHandleFromComponent(getAWTComponent());
        // The helper's -1 for no window is reported as 0.
        return handle != -1 ? handle : 0;
    }

    /**
     * Returns the left position of this component (in characters).
     */
    public int getCharLeft()
    {
        return getGuiBoundsWrapperWithCharMetric().x;
    }

    /**
     * Returns the top position of this component (in characters).
     */
    public int getCharTop()
    {
        return getGuiBoundsWrapperWithCharMetric().y;
    }

    /**
     * Returns the component's width (in characters).
     */
    public int getCharWidth()
    {
        return getGuiBoundsWrapperWithCharMetric().width;
    }

    /**
     * Returns the component's height (in lines).
     */
    public int getCharHeight()
    {
        return getGuiBoundsWrapperWithCharMetric().height;
    }

    /**
     * Exposes the GuiSession object of the current session.
     * @return GuiSession
     */
    public GuiSession getGuiSession()
    {
          Object sess = SapReflectionHelper.callMethod(getSapInstance(), "getGuiSession", null);
          if (sess == null)
          {
              return null;
          }
          
          return (GuiSession)SapWrapperManager.createWrapper(sess);
    }
    
    private Object getGuiBounds()
    {
        return SapReflectionHelper.callMethod(getSapInstance(), "getGuiBounds", null);
    }
    
    public Rectangle getGuiBoundsAsRectangle()
    {
        Object bounds = getGuiBounds();
        return (Rectangle)SapReflectionHelper.callMethod(bounds, "toRectangle", null);
    }
    
    private Object getSessionMetric()
    {
        return SapReflectionHelper.callMethod(getSapInstance(), "getSessionMetric", null);
    }

    private Object getGuiBoundsWithMetric(int metric)
    {
        Object guiBounds = getGuiBounds();
        Object sessionMetric = getSessionMetric();
        Object guiBoundsMetric = SapReflectionHelper.callMethod(guiBounds, "getMetric", null);
        
        // Bounds and session metric are fetched anew on every call, then converted from the
        // bounds' own metric to the requested one.
        return SapReflectionHelper.callMethod(sessionMetric, "convertMetric", new Object[] {guiBounds, guiBoundsMetric, Integer.valueOf(metric)});
    }
    
    private Rectangle getGuiBoundsWrapperWithCharMetric()
    {
        Object bounds = getGuiBoundsWithMetric(CHARACTER_METRIC);
        return (Rectangle)SapReflectionHelper.callMethod(bounds, "toRectangle", null);
    }

    public Component getAWTComponent()
    {
        return getAWTComponent(getSapInstance());
    }

    private static Component getAWTComponent(Object sapObject)
    {
        return (Component)SapReflectionHelper.callMethod(sapObject, "getAWTComponent", null);
    }
    
    // Returns the bounds of this object on the screen, or an empty rectangle if unknown
    @Override
    protected Rectangle getScreenPosition()
    {
        // Return the normal location
        Component awtComp = getAWTComponent();
        // Components with their own AWT component use it directly; others are located through
        // their parent.
        if (awtComp != null)
        {
            return getScreenPosition(awtComp);
        }
        
        // Get the area within the parent container
        Object parent = getRealParentSapObject();
        
        if (parent != null)
        {
            String parentClass = parent.getClass().getName();
            Object sapObject = getSapInstance();
        
            // A list-container label's rectangle is the key under which it sits in the parent's
            // mLabels, relative to the parent. Example: key (10,20,50,12) with the parent at
            // (300,400) gives (310,420,50,12).
            if (parentClass.equals("com.sap.platin.r3.control.GuiListContainer"))
            {
                // Loop over the labels to find the one which represents this object
                if (sapObject.getClass().getName().equals("com.sap.platin.r3.control.GuiLabel"))
                {
                    Hashtable labels = (Hashtable)SapReflectionHelper.getField(parent, "mLabels");
                    if (labels != null)
                    {
                        Set entries = labels.entrySet();
                        for (Iterator it = entries.iterator(); it.hasNext();)
                        {
                            Map.Entry entry = (Map.Entry)it.next();
                            if (sapObject.equals(entry.getValue()))
                            {
                                // Copied so translate does not change the key stored in the table.
                                Rectangle r = new Rectangle((Rectangle)entry.getKey());
                                Rectangle locationOnScreen = getScreenPosition(getAWTComponent(parent));
                                r.translate(locationOnScreen.x, locationOnScreen.y);
                                return r;
                            }
                        }
                    }
                }

            }
            else if (parentClass.equals("com.sap.platin.r3.control.GuiTableControl"))
            {   
                // Table elements get their rectangle from the table, also relative to it, and are
                // shifted the same way.
                Object coordinatesSapRect = SapReflectionHelper.callMethod(parent, "getElementCoordinates", new Object[]{sapObject});
              
                if (coordinatesSapRect != null)
                {
                  Rectangle r = (Rectangle)SapReflectionHelper.callMethod(coordinatesSapRect, "toRectangle", null);
                  if (r != null)
                  {
                      Rectangle locationOnScreen = getScreenPosition(getAWTComponent(parent));
                      r.translate(locationOnScreen.x, locationOnScreen.y);
                      return r;
                  }
                }
            }
        }
        
        // Empty when no position can be found.
        return new Rectangle();
    }
    
    protected static Rectangle getScreenPosition(Component awtComp)
    {
        // getLocationOnScreen throws IllegalComponentStateException if the component is not
        // showing.
        Point locationOnScreen = awtComp.getLocationOnScreen();
        Dimension size = awtComp.getSize();
        return new Rectangle(locationOnScreen, size);
    }
}
