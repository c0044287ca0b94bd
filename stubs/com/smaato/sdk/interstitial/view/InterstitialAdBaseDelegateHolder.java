// Stand-in for the Smaato SDK (an ad network, not served here): holds an interstitial screen's delegate; no interstitial is shown here.
package com.smaato.sdk.interstitial.view;

import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;

public final class InterstitialAdBaseDelegateHolder {
    public Delegate delegate;

    /** The screen's delegate. */
    public static final class Delegate {
        public SmaatoSdkViewDelegate.VideoActivityLifecycleListener videoActivityLifecycleListener;
    }
}
