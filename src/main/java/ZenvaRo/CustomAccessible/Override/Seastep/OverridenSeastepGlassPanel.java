/*
 * Overrides only the role and the bounds; every other accessible query falls through to the base
 * wrapper.
 */
package ZenvaRo.CustomAccessible.Override.Seastep;

import ZenvaRo.CustomAccessible.Override.OverridableAccessibleWithComponent;

import java.awt.Rectangle;

import javax.accessibility.AccessibleRole;

/**
 * Reports the GLASS_PANE role and no bounds for the wrapped accessible.
 */
public class OverridenSeastepGlassPanel extends OverridableAccessibleWithComponent {

    public OverridenSeastepGlassPanel(Object source) {
        super(source);
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.GLASS_PANE;
    }

    @Override
    public Rectangle getBounds() {
        // Callers of getBounds must handle null here rather than an empty rectangle.
        return null;
    }
}
