// Stand-in for the Smaato SDK (an ad network, not served here): its rich-media module; the SDK is not started here, so its factories build nothing.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;

public final class RichMediaLightModuleInterface {
    private RichMediaLightModuleInterface() {}

    public static Object OooOo0O(DiConstructor diConstructor) {
        return null;
    }

    public static Object OooOOOo(DiConstructor diConstructor) {
        return null;
    }
}
