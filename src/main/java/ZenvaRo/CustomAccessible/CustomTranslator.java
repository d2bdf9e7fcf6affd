package ZenvaRo.CustomAccessible;

import ZenvaRo.CustomAccessible.Override.DTV.OverriddenPosPrettyListCell;
import ZenvaRo.CustomAccessible.Override.Swing.OverriddenAccessibleJTree;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JTree;

/**
 * Gives the accessible that stands for a component: the wrapper made for its widget, its own, or
 * a custom one for a component that has none.
 */
public class CustomTranslator {

    // The UI class of a DTV list cell, as OverriddenPosPrettyListCell names it.
    private static final String POS_PRETTY_LIST_CELL_UI = "dtv.pos.ui.plaf.component.PosPrettyListCellUI";

    // One wrapper per component, as a wrapper points the base children at itself. The values are
    // weak too, since a wrapper holds its component.
    private static final Map wrappers = new WeakHashMap();

    public static Accessible getAccessible(Component component) {
        if (component == null) {
            return null;
        }
        if (component instanceof Accessible && component.getAccessibleContext() != null) {
            Accessible wrapper = getWrapper(component);
            return wrapper != null ? wrapper : (Accessible) component;
        }
        return new AccessibleCustomComponent(component);
    }

    /**
     * The wrapper for a JTree or a DTV list cell (told by its UI class), made on the first call;
     * null for other components.
     */
    private static Accessible getWrapper(Component component) {
        boolean isTree = component instanceof JTree;
        if (!isTree && !(component instanceof JComponent
                && isOfClass(ReflectionHelpers.getDeclaredField(component, "ui", true), POS_PRETTY_LIST_CELL_UI))) {
            return null;
        }
        synchronized (wrappers) {
            WeakReference cached = (WeakReference) wrappers.get(component);
            Accessible wrapper = cached == null ? null : (Accessible) cached.get();
            if (wrapper == null) {
                wrapper = isTree ? new OverriddenAccessibleJTree(component) : new OverriddenPosPrettyListCell(component);
                wrappers.put(component, new WeakReference(wrapper));
            }
            return wrapper;
        }
    }

    /**
     * Whether the object's class or one of its superclasses has the name; compared by name, so the
     * class need not be loadable from here.
     */
    private static boolean isOfClass(Object object, String className) {
        for (Class crntClass = object == null ? null : object.getClass(); crntClass != null; crntClass = crntClass.getSuperclass()) {
            if (crntClass.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the accessible children of a parent with this role are translated again through
     * their components.
     */
    public static boolean isChildContextOverridable(AccessibleRole parentRole) {
        return false;
    }
}
