// Stand-in for the Smaato SDK (an ad network, not served here): its injector; nothing is injected, so injected fields stay null.
package com.smaato.sdk.core;

public final class AndroidsInjector {
    private AndroidsInjector() {}

    public static void injectStatic(Class<?> type) {}
}
