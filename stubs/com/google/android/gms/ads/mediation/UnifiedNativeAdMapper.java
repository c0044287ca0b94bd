// Stand-in for the Google Mobile Ads SDK (ad service, not served here): a mediated native ad as the SDK shows it: the values an adapter sets, and the views it tracks.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public abstract class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private Double starRating;
    private String callToAction;
    private String advertiser;
    private List<NativeAd.Image> images;
    private NativeAd.Image icon;
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;

    public void setHeadline(String value) { headline = value; }

    public void setBody(String value) { body = value; }

    public void setStarRating(Double value) { starRating = value; }

    public void setCallToAction(String value) { callToAction = value; }

    public void setAdvertiser(String value) { advertiser = value; }

    public void setImages(List<NativeAd.Image> value) { images = value; }

    public void setIcon(NativeAd.Image value) { icon = value; }

    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }

    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    public void trackViews(View container, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
