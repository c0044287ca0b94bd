/*
 * Raw-typed WeakReference subclass that adds only a referent-only constructor.
 */
package app.ads4;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference {

    public WeakRef(Object referent) {
        super(referent);
    }
}
