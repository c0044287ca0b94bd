/*
 * Packs a variant code and three captured values into a one-argument consumer, so that a later
 * accept call can run one of two fixed static calls with all four values. Variant 0 reports an
 * interstitial ad error to an AdMob load callback. Any other value runs the ExtensionParser call.
 */
package ads.admob.consumers;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobInterstitialAd;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.io.Serializable;
import java.util.ArrayList;

public final class InterstitialErrorConsumer implements Consumer {
    /**
     * Picks the branch in accept; only 0 is tested explicitly, and every other number falls to the
     * default branch.
     */
    public final int variant;
    public final Object target;
    public final Object detail;
    public final Serializable payload;

    public InterstitialErrorConsumer(Object target, Object detail, Serializable payload, int variant) {
        this.variant = variant;
        this.target = target;
        this.detail = detail;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        int variant = this.variant;
        Object payload = this.payload;
        Object detail = this.detail;
        Object target = this.target;
        switch (variant) {
            case 0:
                SMAAdMobInterstitialAd.notifyAdError((SMAAdMobInterstitialAd) target, (InterstitialError) detail, (String) payload, (MediationAdLoadCallback) obj);
                return;
            default:
                // In this branch the argument to accept must be a String and the payload an
                // ArrayList, or the casts throw ClassCastException.
                ExtensionParser.OooO00o((RegistryXmlParser) target, (Extension.Builder) detail, (ArrayList) payload, (String) obj);
                return;
        }
    }
}
