/*
 * Holds only a type and acts on the accepted object: type 0 tells a ProcessLifecycleOwner.Listener
 * that the last activity stopped, and any other type passes a DiRegistry to
 * DiBrowserLayer.registerBrowserServices. The argument's class must match the type, since it is
 * cast unchecked.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.di.DiRegistry;
import java.util.function.Consumer;

public final class LastActivityStoppedConsumer implements Consumer {
    public final int type;

    public LastActivityStoppedConsumer(int i) {
        this.type = i;
    }

    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            default:
                DiBrowserLayer.registerBrowserServices((DiRegistry) obj);
                return;
        }
    }
}
