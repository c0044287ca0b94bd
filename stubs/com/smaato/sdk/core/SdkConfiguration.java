// Stand-in for the Smaato SDK (an ad network, not served here): its settings; the SDK is not started here.
package com.smaato.sdk.core;

public final class SdkConfiguration {
    private SdkConfiguration() {}
}
