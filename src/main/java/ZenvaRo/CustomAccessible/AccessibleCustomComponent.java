package ZenvaRo.CustomAccessible;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.IllegalComponentStateException;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

/**
 * Generic custom accessible component that wraps an arbitrary source object
 * and exposes it through the accessibility interfaces.
 */
public class AccessibleCustomComponent extends AccessibleContext implements
        Accessible, Serializable, AccessibleComponent, CustomAccessible {

    /**
     * May be any object. Every accessor that needs a Component or Container falls back to null,
     * false, 0 or a default when source is not one.
     */
    protected Object source = null;
    protected UiPathLogger logger = UiPathLoggerManager.getLogger();

    /**
     * Constructs a custom accessible component wrapping the given object.
     */
    public AccessibleCustomComponent(Object inner) {
        source = inner;
        // Runs only at construction, so children added to the container later are not adopted
        // here.
        initializeChildrenParent();
    }

    /**
     * Returns the target object.
     *
     * @return The target object.
     */
    public Object getSource() {
        return source;
    }

    /*
     * We must go through all children and set the parent to the current
     * object since it is possible that children won't never handle any focus
     * events to re-parent itself.
     */
    private void initializeChildrenParent() {
        Container cont = source instanceof Container ? (Container) source : null;
        if (cont != null) {
            Component[] comp = cont.getComponents();
            if (comp != null) {
                for (int i = 0, len = comp.length; i < len; i++) {
                    if (comp[i] instanceof Accessible) {
                        AccessibleContext ac = comp[i].getAccessibleContext();
                        // Only children that have no accessible parent yet are claimed. An
                        // existing parent is kept.
                        if (ac != null && ac.getAccessibleParent() == null) {
                            ac.setAccessibleParent(this);
                        }
                    }
                }
            }
        }
    }

    public AccessibleContext getAccessibleContext() {
        return this;
    }

    public AccessibleComponent getAccessibleComponent() {
        // Subclasses opt into each interface by implementing it. This class implements
        // AccessibleComponent itself, so this one always returns this.
        return (this instanceof AccessibleComponent) ? (AccessibleComponent) this
                : null;
    }

    public AccessibleText getAccessibleText() {
        return (this instanceof AccessibleText) ? (AccessibleText) this : null;
    }

    /**
     * Default for CustomAccessible. Subclasses override it to skip the table search optimization.
     */
    public boolean skipTableSearchOptimization() {
        return false;
    }

    /**
     * Default for CustomAccessible. Subclasses override it to request child index generation.
     */
    public boolean requireChildrenIndexGeneration() {
        return false;
    }

    public AccessibleValue getAccessibleValue() {        
        return (this instanceof AccessibleValue) ? (AccessibleValue) this : null;     
    }

    public AccessibleSelection getAccessibleSelection() {
        return (this instanceof AccessibleSelection) ? (AccessibleSelection) this : null;
    }

    public AccessibleAction getAccessibleAction() {
        return (this instanceof AccessibleAction) ? (AccessibleAction) this : null;
    }    

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.AWT_COMPONENT;
    }

    /**
     * A non-component source yields an empty set, or FOCUSABLE alone for a menu item. FOCUSED is
     * added only when some ancestor Window reports this component as its focus owner, and the walk
     * stops at the first match.
     */
    public AccessibleStateSet getAccessibleStateSet() {
        AccessibleStateSet states = new AccessibleStateSet();
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            Container myParent = thisElem.getParent();
            while (myParent != null) {
                if (myParent instanceof Window && ((Window) myParent).getFocusOwner() == thisElem) {
                    states.add(AccessibleState.FOCUSED);
                    break;
                }
                myParent = myParent.getParent();
            }

            if (isEnabled()) {
                states.add(AccessibleState.ENABLED);
            }
            if (isVisible()) {
                states.add(AccessibleState.VISIBLE);
            }
            if (isShowing()) {
                states.add(AccessibleState.SHOWING);
            }
            if (isFocusTraversable()) {
                states.add(AccessibleState.FOCUSABLE);
            }
        } else if (source instanceof MenuItem) {
            states.add(AccessibleState.FOCUSABLE);
        }

        return states;
    }

    public String getAccessibleName() {

        Component thisElem = (source instanceof Component ? (Component) source
                : null);

        if (thisElem != null) {
            // May be null when the component was never named.
            return thisElem.getName();
        }
        return null;
    }

    public Locale getLocale() throws IllegalComponentStateException {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);

        if (thisElem != null) {
            return thisElem.getLocale();
        }
        return Locale.getDefault();
    }

    /**
     * Gets the bounds of this object in the form of a
     * Rectangle object. The
     * bounds specify this object's width, height, and location
     * relative to its parent.
     *
     * @return A rectangle indicating this component's bounds;
     * null if the source is not a component.
     * @see Rectangle
     */
    public Rectangle getBounds() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.getBounds();
        }
        return null;
    }

    /**
     * Gets the location of the object relative to the
     * parent in the form of a point specifying the
     * object's top-left corner.
     *
     * @return An instance of Point representing the
     * top-left corner of the object's bounds;
     * null if the source is not a component.
     * @see Point
     */
    public Point getLocation() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);

        if (thisElem != null) {
            return thisElem.getLocation();
        }
        return null;
    }

    /**
     * Gets the location of the object on the
     * screen.
     *
     * @return An instance of Point representing
     * the top-left corner of the
     * object's bounds in the coordinate
     * space of the screen;
     * null if
     * this object is not
     * on the screen.
     * @see Point
     */
    public Point getLocationOnScreen() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            // Component.getLocationOnScreen throws IllegalComponentStateException for a component
            // that is not showing. This check returns null instead.
            if (thisElem.isShowing()) {
                return thisElem.getLocationOnScreen();
            } else {
                return null;
            }
        }
        return null;
    }

    /*
     * Returns the size of this object in the
     * form of a Dimension object. The height
     * field of the Dimension object contains
     * this object's height, and the width
     * field of the Dimension object contains
     * this object's width.
     *
     * @return A Dimension object that indicates the
     * size of this component; null if
     * the source is not a component
     * @see Dimension
     */
    public Dimension getSize() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.getSize();
        }
        return null;
    }

    /*
     * Returns the Enabled state of the object.
     *
     * @return boolean value indicating whether the object is enabled;
     * if true; otherwise false
     */
    public boolean isEnabled() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.isEnabled();
        }
        return false;
    }

    /*
     * Returns whether this object can accept focus or not.
     * Objects that can accept focus will also have the
     * FOCUSABLE AccessibleState set.
     *
     * @return true if object can accept focus; otherwise false
     */
    public boolean isFocusTraversable() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            // Any Error from isFocusable, such as the method being absent on an older runtime,
            // falls back to the deprecated isFocusTraversable.
            try {
                return thisElem.isFocusable();
            } catch (Error e) {

                return thisElem.isFocusTraversable();
            }
        }
        return false;
    }

    /*
     * Returns whether this object is showing on the screen.
     *
     * @return true if object is currently showing on the screen;
     * otherwise false
     */
    public boolean isShowing() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.isShowing();
        }
        return false;
    }

    /*
     * Returns whether this object itself is visible. Note: this method
     * does not test whether the object is obscured by another object
     * in front of it.
     *
     * @return true if object is visible; otherwise false
     */
    public boolean isVisible() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.isVisible();
        }
        return false;
    }

    /**
     * Checks whether the specified point is within this object's bounds,
     * where the point's x and y coordinates are defined to be
     * relative to the coordinate system of the object.
     *
     * @param d A Point indicating the location to search for. The point's
     * coordinates are relative to the object's coordinate space.
     * @return true if object contains Point; otherwise false
     */
    public boolean contains(Point d) {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.contains(d);
        }
        return false;
    }

    /*
     * Gets the background color of the object, on the object's screen.
     * 
     * @return the originating component's background's color; white if can't be retrieved
     */
    public Color getBackground() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);

        if (thisElem != null) {
            return thisElem.getBackground();
        }
        // A non-component source reports white as its background.
        return Color.WHITE;
    }

    /*
     * Gets the Cursor of the object. 
     *
     * @return the originating component's cursor;
     */
    public Cursor getCursor() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);

        if (thisElem != null) {
            return thisElem.getCursor();
        }
        return null;
    }

    /*
     * Gets the Font of the object.
     * 
     * @return the object's Font;
     */
    public Font getFont() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);

        if (thisElem != null) {
            return thisElem.getFont();
        }
        return null;
    }

    /*
     * Gets the FontMetrics of the object. Used to determine
     * sizes for various text display aspects.
     *
     * @return the object's FontMetrics;
     */
    public FontMetrics getFontMetrics(Font f) {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.getFontMetrics(f);
        }
        return null;
    }

    /**
     * Gets the origin component's foreground color.
     *
     * @return the foreground color in effect
     * with default set to white
     */
    public Color getForeground() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            return thisElem.getForeground();
        }
        // A non-component source reports white as its foreground too, the same as the background.
        return Color.WHITE;
    }

    /**
     * Adds the specified focus listener to receive focus events from
     * this component.
     *
     * @param l the focus listener
     * @see #removeFocusListener
     */
    public void addFocusListener(FocusListener l) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Removes the specified focus listener so it no longer receives focus
     * events from this component.
     *
     * @param l the focus listener
     * @see #addFocusListener
     */
    public void removeFocusListener(FocusListener l) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /*
     * Causes this object to request focus.
     */
    public void requestFocus() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null) {
            thisElem.requestFocus();
        }
        return;
    }

    /*
     * Sets the background color of this object for the component's screen.
     * @param c the new Color for the background
     * @see Color
     */
    public void setBackground(Color c) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the bounds of this object in the form of a
     * Rectangle object. The
     * bounds specify this object's width, height, and location
     * relative to its parent.
     *
     * @param r A rectangle indicating this component's bounds
     * @see Rectangle
     */
    public void setBounds(Rectangle r) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the Cursor of the object. 
     * @param c the new Cursor for the object
     */
    public void setCursor(Cursor c) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the Enabled state of the object. When disabled,
     * an object is dim, and doesn't respond to user interactions
     * or take focus.</P>
     * The appropriate Property Change Event will fire in
     * conjunction with this method call if the enabled state is
     * different.
     * @param b
     * true, if enabling the object; if making
     * it disabled, pass in false
     */
    public void setEnabled(boolean b) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the Font of the object.
     * @param f the Font object for the element
     * @see Font
     */
    public void setFont(Font f) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the foreground color of this component to display
     * elements in. This operation causes appropriate Property
     * Change Events to fire in conjunction with the change.
     * @param c the color for the foreground
     * @see Color
     */
    public void setForeground(Color c) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the location of the object relative to the
     * parent's top-left corner in the screen's coordinate
     * space. Have the x and y values specify this object's
     * width and height values.
     * @param p The Point defining the x and y values.
     * @see Point
     */
    public void setLocation(Point p) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    /**
     * Sets the size of this object.
     * @param d A Dimension object that indicates the size
     * of this component.
     * @see Dimension
     */
    public void setSize(Dimension d) {
        throw new UnsupportedOperationException("Not implemented yet");
    }
    
    /*
     * Sets the Visible state of the object. When Visible,
     * an object is on the screen.</P>
     * The appropriate Property Change Event will fire in
     * conjunction with this method call if the Visible state is
     * different.
     * @param b
     * true, if showing the object; if making
     * it hidden, pass in false
     */

    public void setVisible(boolean b) {
        throw new UnsupportedOperationException("Not implemented yet");
    }


    public Accessible getAccessibleAt(Point p) {
        Container cont = (source instanceof Container ? (Container) source
                : null);
        if (cont != null) {
            // The point is in the container's own coordinates. The AWT lookup returns the
            // container itself when no child covers the point, and null when the point is outside
            // it; both give null here.
            Component comp = cont.getComponentAt(p);
            if (comp != null && comp != cont) {
                return CustomTranslator.getAccessible(comp);
            }
        }
        return null;
    }


    public Accessible getAccessibleParent() {
        // A parent set explicitly, for example by a wrapping parent's constructor, takes
        // precedence over the AWT parent.
        if (accessibleParent != null) {
            return accessibleParent;
        } else {
            Component thisElem = (source instanceof Component ? (Component) source
                    : null);
            if (thisElem != null) {
                Container parent = thisElem.getParent();
                if (parent != null) {
                    return CustomTranslator.getAccessible(parent);
                }
                return null;
            }
        }
        return null;
    }


    public Accessible getAccessibleChild(int i) {
        Container cont = (source instanceof Container ? (Container) source
                : null);
        if (cont != null) {
            // Container.getComponent throws ArrayIndexOutOfBoundsException for an index outside
            // the child range.
            Component comp = cont.getComponent(i);
            if (comp != null) {
                return CustomTranslator.getAccessible(comp);
            }
        }
        return null;
    }


    public int getAccessibleChildrenCount() {
        Container cont = (source instanceof Container ? (Container) source
                : null);
        if (cont != null) {
            return cont.getComponentCount();
        }
        return 0;
    }


    public int getAccessibleIndexInParent() {
        Component thisElem = (source instanceof Component ? (Component) source
                : null);
        if (thisElem != null && thisElem.getParent() != null) {
            // Siblings are matched with equals. With no parent or no match the result is 0, the
            // same as for the first child.
            Component sibs[] = thisElem.getParent().getComponents();
            for (int i = 0; i < sibs.length; i++) {
                if (sibs[i].equals(source)) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Two accessible components are equal
     * if their sources are the same
     */
    public boolean equals(Object obj) {
        //trivial cases
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccessibleCustomComponent)) {
            return false;
        }

        AccessibleCustomComponent ac = (AccessibleCustomComponent) obj;
        // Wrappers are equal when their sources are identical or equal. Two distinct wrappers with
        // null sources are never equal.
        return (ac.source != null)
                && (ac.source == source || (ac.source.equals(source)));

    }

    // Equal wrappers share their source's hash code.
    public int hashCode() {
        return source != null ? source.hashCode() : super.hashCode();
    }
}
