package ZenvaRo.CustomAccessible;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;

/**
 * Gives the accessible that stands for a component: its own, or a custom one for a component
 * that has none.
 */
public class CustomTranslator {

    public static Accessible getAccessible(Component component) {
        if (component == null) {
            return null;
        }
        if (component instanceof Accessible && component.getAccessibleContext() != null) {
            return (Accessible) component;
        }
        return new AccessibleCustomComponent(component);
    }

    /**
     * Whether the accessible children of a parent with this role are translated again through
     * their components.
     */
    public static boolean isChildContextOverridable(AccessibleRole parentRole) {
        return false;
    }
}
