/*
 * Calls onFirstActivityStarted on each ProcessLifecycleOwner.Listener passed to accept; any other
 * argument class fails at the cast.
 */
package com.smaato.sdk.core.lifecycle;

import java.util.function.Consumer;

public final class FirstActivityStartedConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
    }
}
