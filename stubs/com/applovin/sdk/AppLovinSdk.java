// Stand-in for the AppLovin SDK (an ad network, not served here): only the listener type of its initialisation, which never runs here.
package com.applovin.sdk;

public final class AppLovinSdk {
    private AppLovinSdk() {}

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
