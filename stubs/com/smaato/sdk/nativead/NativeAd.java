// Stand-in for the Smaato SDK (an ad network, not served here): a native ad. No Smaato ad is served, so every load ends in onAdFailedToLoad.
package com.smaato.sdk.nativead;

import com.smaato.sdk.core.lifecycle.LifecycleAdapter;

public interface NativeAd {
    interface Listener {
        void onAdLoaded(NativeAd nativeAd, NativeAdRenderer renderer);

        void onAdFailedToLoad(NativeAd nativeAd, NativeAdError error);

        void onAdImpressed(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onTtlExpired(NativeAd nativeAd);
    }

    static void loadAd(LifecycleAdapter lifecycle, NativeAdRequest request, Listener listener) {
        listener.onAdFailedToLoad(null, NativeAdError.INTERNAL_ERROR);
    }
}
