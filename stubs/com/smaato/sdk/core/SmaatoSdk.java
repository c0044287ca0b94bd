// Stand-in for the Smaato SDK (an ad network, not served here): its entry point; the SDK is not started here, so no child-directed (COPPA) flag was set.
package com.smaato.sdk.core;

public final class SmaatoSdk {
    private SmaatoSdk() {}

    public static boolean getCoppa() {
        return false;
    }

    public interface SmaatoSdkInitialisationListener {
        void onInitialisationSuccess();

        void onInitialisationFailure(String message);
    }
}
