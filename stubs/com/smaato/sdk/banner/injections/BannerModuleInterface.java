// Stand-in for the Smaato SDK (an ad network, not served here): its banner module; the SDK is not started here, so nothing is registered.
package com.smaato.sdk.banner.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class BannerModuleInterface {
    private BannerModuleInterface() {}

    public static void registerBannerServices(BannerModuleInterface module, DiRegistry registry) {}
}
