package disposables;

import kotlinx.coroutines.DisposableHandle;

/**
 * Disposing removes exactly the callback given at construction from the owner's handler.
 */
public final class CallbackDisposable implements DisposableHandle {
    public final Runnable callback;

    public final HandlerDisposable owner;

    public CallbackDisposable(HandlerDisposable owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.owner.getHandler().removeCallbacks(this.callback);
    }
}
