package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Holds no state. It calls onFirstActivityStarted on each accepted listener.
 */
public final class FirstActivityStartedConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
    }
}
