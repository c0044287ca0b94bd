/*
 * Adapts an ActiveAdHolder to the HolderBase type by passing it straight to the superclass
 * constructor.
 */
package app.ads4;

import base.HolderBase;

public final class BaseWrapper extends HolderBase {

    public BaseWrapper(ActiveAdHolder activeAdHolder) {
        super(activeAdHolder);
    }
}
