/*
 * Gives a list's column header an accessible node with exactly one child, the component that draws
 * the header. getAccessibleChild builds that child on demand. getRenderedComponent walks from the
 * source to its enclosing list through the "this$0" field, then to the list model and the header
 * value for index 0. It then asks the source to render a component for that model and value. The
 * result is wrapped in OverriddenColumnHeaderRenderedComponent, which defers its parent, showing
 * state and geometry to this header.
 */
package ZenvaRo.CustomAccessible.DTV;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.Override.DTV.OverriddenPosPrettyListCell;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;

public class AccessibleDtvListColumnHeader extends AccessibleCustomComponent
{
    public AccessibleDtvListColumnHeader(final Object source)
    {
        super(source);
    }

    @Override
    public int getAccessibleChildrenCount()
    {
        // Fixed at 1 to match getAccessibleChild, which accepts only index 0 and returns null for
        // any other index.
        return 1;
    }

    @Override
    public Accessible getAccessibleChild(int index)
    {
        if (index != 0)
        {
            logger.warning("Invalid index");
            return null;
        }

        Component component = getRenderedComponent();
        if (component == null)
        {
            logger.error("Renderer component is null");
            return null;
        }
        // A new wrapper is built on every call, so two calls for index 0 return different objects
        // around a freshly rendered component.
        return new OverriddenColumnHeaderRenderedComponent(this, component);
    }

    /**
     * Any failed step returns null, and getAccessibleChild then logs that no renderer component
     * was found. The source must be an inner-class instance whose enclosing list has getListModel.
     */
    private Component getRenderedComponent()
    {
        // Get the list object
        Object listObject = ReflectionHelpers.getDeclaredField(source, "this$0");
        if (listObject == null)
        {
            logger.error("Could not get list object");
            return null;
        }

        // Get the list model
        Object listModel = ReflectionHelpers.callDeclaredMethod(listObject, "getListModel");
        if (listModel == null)
        {
            logger.error("Could not get list model");
            return null;
        }

        // Get the arg value
        Object value = ReflectionHelpers.callDeclaredMethod(listModel, "getColumnHeaderValue", new Object[]
        {new Integer(0)});
        // A null header value is only logged; rendering still goes ahead with null as the value.
        if (value == null)
        {
            logger.warning("Arg value is null");
        }

        // The cast throws ClassCastException if the renderer call returns something other than a
        // Component.
        return (Component) ReflectionHelpers.callDeclaredMethod(source, "getRendererComponent", new Object[]
        {listModel, value});
    }

    /**
     * Wraps the rendered component so that assistive tools place it at the header: parent,
     * visibility, bounds and location all come from columnHeader, not from the renderer itself.
     */
    protected static class OverriddenColumnHeaderRenderedComponent extends OverriddenPosPrettyListCell
    {
        private final AccessibleDtvListColumnHeader columnHeader;

        public OverriddenColumnHeaderRenderedComponent(AccessibleDtvListColumnHeader columnHeader,
                                                       Object source)
        {
            super(source);
            this.columnHeader = columnHeader;

            logger.info(source.toString());
        }

        @Override
        public Accessible getAccessibleParent()
        {
            return columnHeader;
        }

        @Override
        public boolean isShowing()
        {
            return columnHeader.isShowing();
        }

        @Override
        public Rectangle getBounds()
        {
            // The cell reports the header's full rectangle, whatever size the renderer component
            // has.
            return columnHeader.getBounds();
        }

        @Override
        public Point getLocation()
        {
            return columnHeader.getLocation();
        }

        @Override
        public Point getLocationOnScreen()
        {
            // The rendered component covers the whole header, so its screen position is the
            // header's screen origin. getLocation() is already counted in that origin.
            Point parentLocationOnScreen = columnHeader.getLocationOnScreen();
            if (parentLocationOnScreen == null)
            {
                logger.info("Parent location on screen is null");
                return null;
            }

            return parentLocationOnScreen;
        }
    }
}
