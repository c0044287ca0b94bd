package disposables;

import common.AdUnit;
import common.AppResources;

/**
 * Disposing removes exactly the callback given at construction from the owner's ui.
 */
public final class CallbackDisposable implements AppResources {
    public final AdUnit callback;

    public final CallbackOwner owner;

    public CallbackDisposable(CallbackOwner owner, AdUnit callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.owner.ui.removeCallbacks(this.callback);
    }
}
