package callbacks;

import core.Unit;
import functions.TriFunction;

public final class ClearCallback implements TriFunction {
    public final CallbackHolder holder;
    public final CallbackHolder.Callback callback;
    public ClearCallback(CallbackHolder holder, CallbackHolder.Callback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * Ignores all three arguments and always returns Unit.INSTANCE after clearing the holder's
     * callback and owner.
     */
    @Override
    public final Object invoke(Object error, Object unit, Object state) {
        CallbackHolder.CALLBACK_UPDATER.set(this.holder, null);
        this.holder.setOwner(null);
        return Unit.INSTANCE;
    }
}
