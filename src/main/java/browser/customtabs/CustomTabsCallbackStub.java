/*
 * Receives engagement-signal calls over binder and relays each one to the wrapped callback on the
 * main thread. Each method posts a lambda to a main-looper handler, so it returns before the
 * callback runs, and the callback never runs on the binder thread.
 */
package browser.customtabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.support.customtabs.IEngagementSignalsCallback;

import androidx.browser.customtabs.EngagementSignalsCallback;

public final class CustomTabsCallbackStub extends IEngagementSignalsCallback.Stub {

    public final EngagementSignalsCallback callback;
    public final Handler handler;

    public CustomTabsCallbackStub(EngagementSignalsCallback callback) {
        this.callback = callback;
        // Registers this object as the local implementation for the descriptor, so an in-process
        // queryLocalInterface returns it directly.
        attachInterface(this, IEngagementSignalsCallback.DESCRIPTOR);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {
        handler.post(() -> callback.onVerticalScrollEvent(isDirectionUp, extras));
    }

    @Override
    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
        handler.post(() -> callback.onGreatestScrollPercentageIncreased(scrollPercentage, extras));
    }

    @Override
    public void onSessionEnded(boolean didUserInteract, Bundle extras) {
        handler.post(() -> callback.onSessionEnded(didUserInteract, extras));
    }
}
