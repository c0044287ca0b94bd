// Stand-in for the AppLovin SDK's initialization configuration (an ad SDK, not rebuilt): nothing is initialized with it.
package com.applovin.sdk;

public final class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {}
}
