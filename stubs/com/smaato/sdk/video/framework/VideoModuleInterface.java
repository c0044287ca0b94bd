// Stand-in for the Smaato SDK (an ad network, not served here): its video module; the SDK is not started here, so nothing is registered.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;

public final class VideoModuleInterface {
    private VideoModuleInterface() {}

    public static void registerVideoComponents(VideoModuleInterface module, DiRegistry registry) {}

    public static void registerVideoServices(VideoModuleInterface module, DiRegistry registry) {}
}
