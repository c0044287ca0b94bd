/*
 * Weak reference wrapper that lets the view it points to be collected.
 */
package app.ads4;

import java.lang.ref.WeakReference;

public final class WeakViewRef extends WeakReference
{
    public WeakViewRef(final Object referent) {
        super(referent);
    }
}
