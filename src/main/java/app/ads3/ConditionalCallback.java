/*
 * Wraps a Kotlin no-argument callback as a Runnable that invokes it only when the flag given at
 * construction is true and the callback is non-null.
 */
package app.ads3;

import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Runnable {
    public final boolean shouldTrigger;
    public final Function0 callback;

    public ConditionalCallback(boolean shouldTrigger, Function0 callback) {
        this.shouldTrigger = shouldTrigger;
        this.callback = callback;
    }

    @Override public final void run() {
        if (this.shouldTrigger) {
            Function0 callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
