// Stand-in for the Smaato SDK (an ad network, not served here): its core module; the SDK is not started here, so nothing is registered.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class CoreModuleInterface {
    private CoreModuleInterface() {}

    public static void registerCoreServices(CoreModuleInterface module, DiRegistry registry) {}
}
