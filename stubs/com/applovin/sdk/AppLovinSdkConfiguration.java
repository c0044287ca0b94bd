// Stand-in for the AppLovin SDK (an ad network, not served here): the configuration an initialisation reports.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private AppLovinSdkConfiguration() {}
}
