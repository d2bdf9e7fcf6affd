package ZenvaRo.CustomAccessible.Override.Oracle;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;

import java.awt.Component;

/**
 * Wraps an internal frame, which takes the focus before an action runs on one of its elements.
 */
public class OverridenExtendedFrame extends OverridableAccessible {

    public OverridenExtendedFrame(Object source) {
        super(source);
    }

    public void requestFocus() {
        if (source instanceof Component) {
            ((Component) source).requestFocus();
        }
    }
}
