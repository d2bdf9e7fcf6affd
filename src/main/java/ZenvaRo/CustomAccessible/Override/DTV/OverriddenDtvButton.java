/*
 * Wraps a source in OverridableAccessible unchanged, adding no behavior of its own.
 */
package ZenvaRo.CustomAccessible.Override.DTV;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;

public class OverriddenDtvButton extends OverridableAccessible {

    public OverriddenDtvButton(Object source) {
        super(source);
    }
}
