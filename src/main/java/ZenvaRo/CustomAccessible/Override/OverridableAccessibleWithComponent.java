/*
 * Makes the wrapper its own AccessibleComponent. getAccessibleComponent hands out this object, and
 * each component method looks up the base context's AccessibleComponent anew and passes the call
 * through. Because that lookup runs on every call, a base component that appears or goes away
 * later is picked up without any state held here. Subclasses override single methods, such as
 * getBounds or getAccessibleAt, while the rest keep forwarding.
 */
package ZenvaRo.CustomAccessible.Override;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;

/**
 * An OverridableAccessible that is its own AccessibleComponent, so subclasses can override the
 * geometry and the child at a point. Each method forwards to the base context's
 * AccessibleComponent; without one, getters give null or false and setters do nothing.
 */
public class OverridableAccessibleWithComponent
        extends OverridableAccessible
        implements AccessibleComponent
{
    /**
     * The source goes to the superclass; every method below reads the inherited
     * baseAccessibleContext rather than any field of its own.
     */
    public OverridableAccessibleWithComponent(final Object source)
    {
        super(source);
    }

    /**
     * Returns this, so callers reach the overrides instead of the base component.
     */
    public AccessibleComponent getAccessibleComponent()
    {
        return this;
    }

    /**
     * Asked again on each call and never stored, so answers follow the base context's current
     * component; a null result is the case every method below guards against.
     */
    private AccessibleComponent getBaseAccessibleComponent()
    {
        return baseAccessibleContext.getAccessibleComponent();
    }

    /**
     * Object getters give null without a base, so callers of getBackground, getFont, getBounds and
     * the like must handle null.
     */
    public Color getBackground()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getBackground();
    }

    /**
     * Setters change the base component itself; with no base the value is dropped and the matching
     * getter still returns null.
     */
    public void setBackground(final Color c)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setBackground(c);
        }
    }

    public Color getForeground()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getForeground();
    }

    public void setForeground(final Color c)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setForeground(c);
        }
    }

    public Cursor getCursor()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getCursor();
    }

    public void setCursor(final Cursor cursor)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setCursor(cursor);
        }
    }

    public Font getFont()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getFont();
    }

    public void setFont(final Font f)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setFont(f);
        }
    }

    public FontMetrics getFontMetrics(final Font f)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getFontMetrics(f);
    }

    /**
     * The boolean getters short-circuit, so a missing base reads as false: isEnabled, isVisible
     * and isShowing then all report false, making the element look disabled and hidden.
     */
    public boolean isEnabled()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base != null && base.isEnabled();
    }

    public void setEnabled(final boolean b)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setEnabled(b);
        }
    }

    public boolean isVisible()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base != null && base.isVisible();
    }

    public void setVisible(final boolean b)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setVisible(b);
        }
    }

    public boolean isShowing()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base != null && base.isShowing();
    }

    /**
     * The point is in this object's own coordinate space and is tested by the base, so overriding
     * getBounds alone does not change this answer.
     */
    public boolean contains(final Point p)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base != null && base.contains(p);
    }

    /**
     * Screen coordinates here, while getLocation is relative to the parent; both come straight
     * from the base, so overriding one does not adjust the other.
     */
    public Point getLocationOnScreen()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getLocationOnScreen();
    }

    public Point getLocation()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getLocation();
    }

    public void setLocation(final Point p)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setLocation(p);
        }
    }

    public Rectangle getBounds()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getBounds();
    }

    public void setBounds(final Rectangle r)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setBounds(r);
        }
    }

    public Dimension getSize()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getSize();
    }

    public void setSize(final Dimension d)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.setSize(d);
        }
    }

    /**
     * Returns the base's child at the point without any translation here; a subclass overrides
     * this method to hand out its own children instead.
     */
    public Accessible getAccessibleAt(final Point p)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base == null ? null : base.getAccessibleAt(p);
    }

    public boolean isFocusTraversable()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        return base != null && base.isFocusTraversable();
    }

    public void requestFocus()
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.requestFocus();
        }
    }

    /**
     * The listener is registered on the base component, so focus events come from there; if no
     * base exists at this moment, the listener is dropped and is not added later when one appears.
     */
    public void addFocusListener(final FocusListener l)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.addFocusListener(l);
        }
    }

    public void removeFocusListener(final FocusListener l)
    {
        AccessibleComponent base = getBaseAccessibleComponent();
        if (base != null)
        {
            base.removeFocusListener(l);
        }
    }
}
