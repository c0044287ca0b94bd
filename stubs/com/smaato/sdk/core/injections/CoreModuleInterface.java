// Stand-in for the Smaato SDK (an ad network, not served here): its core module; the SDK is not started here, so nothing is registered and its factories build nothing.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class CoreModuleInterface {
    private CoreModuleInterface() {}

    public static void registerCoreServices(CoreModuleInterface module, DiRegistry registry) {}

    public static Object OooOOo(DiConstructor diConstructor) {
        return null;
    }

    public static Object OooOOO0(DiConstructor diConstructor) {
        return null;
    }

    public static Object Oooo0o(DiConstructor diConstructor) {
        return null;
    }

    public static Object OooOO0O(DiConstructor diConstructor) {
        return null;
    }

    public static Object OooOoO(DiConstructor diConstructor) {
        return null;
    }

    public static Object OooOOO(DiConstructor diConstructor) {
        return null;
    }

    public static Object Oooo0(DiConstructor diConstructor) {
        return null;
    }
}
