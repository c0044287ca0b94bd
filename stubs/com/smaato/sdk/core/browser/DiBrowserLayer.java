// Stand-in for the Smaato SDK (an ad network, not served here): registers its in-app browser's parts; the SDK is not started here.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiBrowserLayer {
    private DiBrowserLayer() {}

    public static void registerBrowserServices(DiRegistry registry) {}
}
