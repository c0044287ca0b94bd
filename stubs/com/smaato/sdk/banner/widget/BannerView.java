// Stand-in for the Smaato SDK (an ad network, not served here): its banner view; no ad network is reached, so every load reports that no ad is available.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {
    private EventListener eventListener;
    private AutoReloadInterval autoReloadInterval = AutoReloadInterval.DEFAULT;
    private String mediationAdapterVersion;
    private String mediationNetworkSDKVersion;
    private String mediationNetworkName;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setAutoReloadInterval(AutoReloadInterval autoReloadInterval) {
        this.autoReloadInterval = autoReloadInterval;
    }

    public void setMediationAdapterVersion(String version) {
        mediationAdapterVersion = version;
    }

    public void setMediationNetworkSDKVersion(String version) {
        mediationNetworkSDKVersion = version;
    }

    public void setMediationNetworkName(String name) {
        mediationNetworkName = name;
    }

    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize) {
        if (eventListener != null) {
            eventListener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
        }
    }

    public void destroy() {
        eventListener = null;
    }

    /** What a banner reports its events to. */
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError error);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
