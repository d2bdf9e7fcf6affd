package ZenvaRo.CustomAccessible.Override;

import ZenvaRo.CustomAccessible.CustomAccessible;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

/**
 * Wraps the source's own AccessibleContext and forwards every call to it, so subclasses override
 * only what they change. If the source is not Accessible or has no context, baseAccessibleContext
 * stays null and every forwarding method throws NullPointerException.
 */
public class OverridableAccessible
        extends AccessibleContext
        implements Accessible, Serializable,
        CustomAccessible
{
    //The source object for the component overriding the accessibility classes
    protected Object source = null;
    protected Accessible baseAccessible;
    protected AccessibleContext baseAccessibleContext;
    protected UiPathLogger logger = UiPathLoggerManager.getLogger();



    public OverridableAccessible(final Object source)
    {
        this.source = source;
        if(source instanceof Accessible)
        {
            baseAccessible= (Accessible) source;
        }
        if(baseAccessible != null)
        {
            baseAccessibleContext = baseAccessible.getAccessibleContext();
        }

        // Called from the constructor, so an override runs before the subclass's fields are
        // assigned and must not depend on them.
        if(shouldInitializeChildrenParent())
        {
            // Must run after baseAccessibleContext is set; otherwise there are no children to
            // reparent.
            initializeChildrenParent();
        }
    }

    /**
     * Points each child of the base context back at this wrapper, so walking up from a child
     * reaches the overrides instead of the base context.
     */
    private void initializeChildrenParent() {
        // A NullPointerException from any child ends the loop; children after it keep their old
        // parent.
        try
        {
            if(baseAccessibleContext!=null)
            {
                int childrenCount = baseAccessibleContext.getAccessibleChildrenCount();
                for (int j=0;j<childrenCount;j++)
                {
                    Accessible child = baseAccessibleContext.getAccessibleChild(j);
                    if(child!=null)
                    {
                        AccessibleContext childAccessibleContext = child.getAccessibleContext();
                        if(childAccessibleContext!=null)
                        {
                            childAccessibleContext.setAccessibleParent(this);
                        }
                    }
                }
            }
        }
        catch(NullPointerException exp)
        {
            //ignore null pointer exception
        }
    }

    protected boolean shouldInitializeChildrenParent()
    {
        return true;
    }

    public boolean skipTableSearchOptimization()
    {
        return false;
    }

    public boolean requireChildrenIndexGeneration()
    {
        return false;
    }

    /*
    * Attempt to get the source of what is being overriden
     */
    public Object getSource()
    {
        return source;
    }


    /**
     * Return the AccessibleContext associated with this object.  In
     * most cases, the return value should be the object itself (<code>this</code>).
     */
    public AccessibleContext getAccessibleContext()
    {
        // Returning this rather than the base context is what makes the overrides visible to
        // callers.
        return this;
    }

    /**
     * Add a PropertyChangeListener to the listener list.
     * The listener is registered for all properties.
     *
     * @param l The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(final PropertyChangeListener l)
    {
        // Listeners are registered on the base context, so they hear its events, including those
        // sent through firePropertyChange below.
        baseAccessibleContext.addPropertyChangeListener(l);
    }

    /**
     * Fire a PropertyChange event when a property changes.  Pass both
     * the old and new value to the event.
     *
     * @param propertyName The programmatic name of the property
     * that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
    {
        baseAccessibleContext.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Get the <code>AccessibleAction</code> associated with this object if one
     * exists.  Otherwise return null.
     */

    public AccessibleAction getAccessibleAction()
    {
        return baseAccessibleContext.getAccessibleAction();
    }

    /**
     * Return the specified Accessible child of the object.
     * @param i A zero based index of an Accessible child of this
     * <code>Accessible</code>
     */
    public Accessible getAccessibleChild(final int i)
    {
        return baseAccessibleContext.getAccessibleChild(i);
    }

    /**
     * Returns the number of accessible children in the object.  If all
     * of the children of this object implement <code>Accessible</code>,
     * then this method should return the number of children of this object.
     */
    public int getAccessibleChildrenCount()
    {
        return baseAccessibleContext.getAccessibleChildrenCount();
    }

    /**
     * Get the <code>AccessibleComponent</code> associated with this object
     * if one exists.  Otherwise return <code>null</code>.
     */

    public AccessibleComponent getAccessibleComponent()
    {
        return baseAccessibleContext.getAccessibleComponent();
    }

    /**
     * Return the object's description. Returns <code>null</code> if this
     * object does not have a description.
     */
    public String getAccessibleDescription()
    {
        return baseAccessibleContext.getAccessibleDescription();
    }

    /**
     * Return the object's <code>AccessibleEditableText</code> if supported.
     * Returns {@code null} if not supported.
     */
    public AccessibleEditableText getAccessibleEditableText()
    {
        return baseAccessibleContext.getAccessibleEditableText();
    }

    /**
     * Return an array of Accessible icons describing the object.  If this object
     * does not have any icons, return <code>null</code>.
     *
     */
    public AccessibleIcon[] getAccessibleIcon()
    {
        return baseAccessibleContext.getAccessibleIcon();
    }


    /**
     * Return the zero-based index of this object in its accessible parent.
     *
     */
    public int getAccessibleIndexInParent()
    {
        return baseAccessibleContext.getAccessibleIndexInParent();
    }

    /**
     * Return the object's name. Returns <code>null</code> if this
     * object does not have a name.
     */
    public String getAccessibleName()
    {
        return baseAccessibleContext.getAccessibleName();
    }


    /**
     * Return the Accessible parent of this object, if one exists.
     * Otherwise return <code>null</code>.
     */
    public Accessible getAccessibleParent()
    {
        // Follows the base context, which initializeChildrenParent leaves unchanged, so the
        // wrapper reports the source's parent.
        return baseAccessibleContext.getAccessibleParent();
    }

    /**
     * Return the <code>AccessibleRelationSet</code> for this object.
     */
    public AccessibleRelationSet getAccessibleRelationSet()
    {
        return baseAccessibleContext.getAccessibleRelationSet();
    }

    /**
     * Return the AccessibleRole for this object.
     */
    public AccessibleRole getAccessibleRole()
    {
        return baseAccessibleContext.getAccessibleRole();
    }


    /**
     * Get the <code>AccessibleSelection</code> associated with this object's
     * children if one exists.  Otherwise return <code>null</code>.
     */
    public AccessibleSelection getAccessibleSelection()
    {
        return baseAccessibleContext.getAccessibleSelection();
    }

    /**
     * Return an instance of AccessibleStateSet describing the state of the
     * object.
     */
    public AccessibleStateSet getAccessibleStateSet()
    {
        return baseAccessibleContext.getAccessibleStateSet();
    }

    /**
     * Get the <code>AccessibleTable</code> associated with this object
     * if one exists. Otherwise return <code>null</code>.
     */
    public AccessibleTable getAccessibleTable()
    {
        return baseAccessibleContext.getAccessibleTable();
    }

    /**
     * Return the object's <code>AccessibleText</code> if supported.
     * Returns <code>null</code> if not supported.
     */
    public AccessibleText getAccessibleText()
    {
        return baseAccessibleContext.getAccessibleText();
    }

    /**
     * Get the AccessibleValue associated with this object if one exists.
     * Otherwise return null.
     */
    public AccessibleValue getAccessibleValue()
    {
        return baseAccessibleContext.getAccessibleValue();
    }


    /**
     * Return the locale of this object.
     */
    public Locale getLocale()
    {
        return baseAccessibleContext.getLocale();
    }

    /**
     * Remove a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered
     * for all properties.
     *
     * @param l The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(final PropertyChangeListener l)
    {
        baseAccessibleContext.removePropertyChangeListener(l);
    }

    /**
     * Set the localized description of this object.
     */
    public void setAccessibleDescription(final String s)
    {
        baseAccessibleContext.setAccessibleDescription(s);
    }

    /**
     * Set the localized name of this object.
     */
    public void setAccessibleName(final String s)
    {
        // Stored on the base context; getAccessibleName reads it back from there unless a subclass
        // overrides it.
        baseAccessibleContext.setAccessibleName(s);
    }

    /**
     * Set the accessible parent of this object.
     *
     * @param a - the new accessible parent
     *
     */
    public void setAccessibleParent(final Accessible a)
    {
        // Changes the base context's parent; the wrapper keeps no parent of its own.
        baseAccessibleContext.setAccessibleParent(a);
    }

    /**
     * Equal when the same instance or wrapping an equal non-null source. Class is not compared, so
     * different subclasses over one source are equal; wrappers with a null source are equal only
     * to themselves.
     */
    public boolean equals(final Object rhs)
    {
        if (rhs == this)
            return true;

        if ((rhs instanceof OverridableAccessible) == false)
        {
            return false;
        }

        OverridableAccessible theOther = (OverridableAccessible) rhs;
        return theOther.source != null && (theOther.source == source || theOther.source.equals(source));
    }

    // Equal wrappers share their source's hash code.
    public int hashCode()
    {
        return source != null ? source.hashCode() : super.hashCode();
    }
}
