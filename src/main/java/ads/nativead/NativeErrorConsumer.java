/*
 * Holds a variant code and two captured values, and on accept passes them with the incoming
 * argument to one of two static calls: SMAAdMobNativeAd.OooO0O0 for variant 0, or
 * MraidPresenterImpl.OooO0O0 otherwise.
 */
package ads.nativead;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.core.util.fi.BiConsumer;
import java.util.function.Consumer;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class NativeErrorConsumer implements Consumer {
    public final int variant;
    public final Object target;
    public final Object detail;

    public NativeErrorConsumer(int variant, Object target, Object detail) {
        this.variant = variant;
        this.target = target;
        this.detail = detail;
    }

    @Override
    public final void accept(Object obj) {
        Object detail = this.detail;
        Object target = this.target;
        switch (this.variant) {
            case 0:
                SMAAdMobNativeAd.OooO0O0((SMAAdMobNativeAd) target, (NativeAdError) detail, (MediationAdLoadCallback) obj);
                return;
            // Any variant other than 0 lands here, so target and detail must be Strings and the
            // argument a BiConsumer.
            default:
                MraidPresenterImpl.OooO0O0((String) target, (String) detail, (BiConsumer) obj);
                return;
        }
    }
}
