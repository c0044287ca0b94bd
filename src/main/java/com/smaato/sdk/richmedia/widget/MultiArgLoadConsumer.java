/*
 * Captures three values at construction and combines them with the accepted argument in one of
 * three calls picked by type. Type 0 hands a content view, its web view, its callback and a string
 * to RichMediaAdContentView.handleContent, type 1 reports an interstitial load failure, and any
 * other type parses an ad element into a builder and a list. The order first, second, third
 * matches each target's parameter order, and the accepted value is always passed last.
 */
package com.smaato.sdk.richmedia.widget;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobInterstitialAd;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;

public final class MultiArgLoadConsumer implements Consumer {
    public final Object second;
    public final Object third;
    public final int type;
    public final Object first;

    public MultiArgLoadConsumer(Object first, Object second, Object third, int i) {

        this.type = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                RichMediaAdContentView.handleContent((RichMediaAdContentView) this.first, (RichMediaWebView) this.second, (RichMediaAdContentView.Callback) this.third, (String) obj);
                return;
            case 1:
                // Here the accepted argument is the load callback rather than data, so the error
                // and the string are fixed when the consumer is built.
                SMAAdMobInterstitialAd.notifyAdFailedToLoad((SMAAdMobInterstitialAd) this.first, (InterstitialRequestError) this.second, (String) this.third, (MediationAdLoadCallback) obj);
                return;
            default:
                AdParser.parseAdElement((RegistryXmlParser) this.first, (Ad.Builder) this.second, (ArrayList) this.third, (String) obj);
                return;
        }
    }
}
