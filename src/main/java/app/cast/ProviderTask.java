/*
 * Uses two generic fields whose meaning depends on the mode. Mode 0 registers ChromecastManager's
 * route callback on a media router with a route selector. Any other mode fills a SettableProvider
 * once with a ValueSource and hands that value to a callback that was waiting for it.
 */
package app.cast;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import provision.SettableProvider;

import inject.ValueSource;

import inject.DeferredValue;

public final class ProviderTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ProviderTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0: {
                MediaRouteSelector selector = (MediaRouteSelector) this.first;
                if (selector != null) {
                    MediaRouter router = (MediaRouter) this.second;
                    if (router != null) {
                        // Flag 1 is MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN, so the router
                        // scans actively for routes matching the selector while the callback is
                        // registered.
                        router.addCallback(selector, ChromecastManager.routeCallback, 1);
                    }
                }
                return;
            }
            default: {
                SettableProvider provider = (SettableProvider) this.first;
                ValueSource snapshot = (ValueSource) this.second;

                Object lock = provider.delegate;
                Object sentinel = SettableProvider.EMPTY_DELEGATE;
                // A delegate equal to the empty sentinel marks a provider not yet filled, and any
                // other value means it was already filled, so a second fill fails here.
                if (lock != sentinel) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                DeferredValue.Callback callback;
                // The pending callback is taken and cleared in the same locked step that sets the
                // delegate, so a waiter is handed the value once.
                synchronized (provider) {
                    callback = provider.pendingCallback;
                    provider.pendingCallback = null;
                    provider.delegate = snapshot;
                }

                // Runs outside the lock, and only if a callback was
                // pending.
                if (callback != null) {
                    callback.onAvailable(snapshot);
                }

                return;
            }
        }
    }
}
