/*
 * Runs one of fourteen actions chosen by a tag fixed at construction, covering TTL-expiry notices,
 * lifecycle and activity helpers, native and rich media rendering, viewability, MRAID, browser
 * events and VAST builder setters. In some cases the captured object is the listener and the
 * argument is the ad. In others, such as case 2, the ad is captured and each call supplies the
 * listener. A maintainer adding a case must keep the two casts consistent with whoever builds the
 * instance, because the types are checked only at run time.
 */
package com.smaato.sdk.banner.viewmodel;

import android.view.View;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.OooO00o_2$OooO00o;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.MediaFile;

// Shared consumer: OooO00o selects the action, OooO0O0 is the captured object it works on.
public final class OooO0oO_2 implements Consumer {
    /**
     * Tags 0 to 12 pick the numbered cases and every other value runs the MediaFile max-bitrate
     * branch.
     */
    public final int OooO00o;
    /**
     * Captured target; its expected type changes with the tag, e.g. a BannerView.EventListener for
     * tag 0 but a View for tag 6.
     */
    public final Object OooO0O0;

    @Override
    public final void accept(Object obj) {
        switch (OooO00o) {
            case 0:
                ((BannerView.EventListener) OooO0O0).onAdTTLExpired((BannerView) obj);
                return;
            case 1:
                LifecycleAdapter.OooO0O0((LifecycleAdapter) OooO0O0, (Lifecycle.Observer) obj);
                return;
            case 2:
                ((EventListener) obj).onAdTTLExpired((InterstitialAd) OooO0O0);
                return;
            case 3:
                InterstitialAdActivity.OooO0o((InterstitialAdActivity) OooO0O0, (ViewDelegateStorage) obj);
                return;
            case 4:
                NativeAdRendererImpl.OooO0OO((NativeAdRendererImpl) OooO0O0, (RichMediaAdContentView) obj);
                return;
            case 5:
                RichMediaAdContentView.OooO0oO((RichMediaAdContentView) OooO0O0, (Whatever) obj);
                return;
            case 6:
                // The captured View is passed first with the incoming ViewabilityTracker to the
                // static OMTrackingRemoteSource helper.
                OMTrackingRemoteSource.OooO0O0((View) OooO0O0, (ViewabilityTracker) obj);
                return;
            case 7:
                NativeAdViewModel.OooO0oO((NativeAdViewModel) OooO0O0, (Throwable) obj);
                return;
            case 8:
                MraidPresenterImpl.OooO0Oo((MraidPresenterImpl) OooO0O0, (RichMediaAdContentView) obj);
                return;
            case 9:
                // Here the captured object is a plain String and the MRAID callback is the
                // argument.
                MraidInteractor.OooOooO((String) OooO0O0, (MraidInteractor.Callback) obj);
                return;
            case 10:
                // The argument is the string to report and the captured object is the browser
                // client.
                String value = (String) obj;
                OooO00o_2$OooO00o client = (OooO00o_2$OooO00o) OooO0O0;
                // Reads the OooO0o field of the client's enclosing instance and passes it to
                // Objects.onNotNull with a BrowserEventNotifier built from the client and the
                // string. The notifier is created on every call, whether or not that field is set.
                Objects.onNotNull(client.this$0.OooO0o, new listeners.BrowserEventNotifier(client, value));
                return;
            case 11:
                ((IconClicks.Builder) OooO0O0).setIconClickThrough((String) obj);
                return;
            case 12:
                ((Icon.Builder) OooO0O0).setProgram((String) obj);
                return;
            default:
                ((MediaFile.Builder) OooO0O0).setMaxBitrate((Integer) obj);
                return;
        }
    }

    /**
     * The tag is stored unchecked, so the caller alone decides which branch accept will run.
     */
    public OooO0oO_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0O0 = obj;
    }
}
