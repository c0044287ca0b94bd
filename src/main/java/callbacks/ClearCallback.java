/*
 * Three-argument callback that detaches its holder when invoked: it clears the holder's callback
 * slot through the static atomic field updater, then resets the holder's owner to null, ignoring
 * all three arguments.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ClearCallback implements Function3 {
    public final CallbackHolder holder;
    public final CallbackHolder.Callback callback;
    public ClearCallback(CallbackHolder holder, CallbackHolder.Callback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error, Object unit, Object state) {
        // The slot is cleared unconditionally, whatever callback it currently holds.
        CallbackHolder.CALLBACK_UPDATER.set(this.holder, null);
        this.holder.setOwner(null);
        return Unit.INSTANCE;
    }
}
