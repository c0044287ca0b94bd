/*
 * Joins a fixed target object and an integer tag into a Consumer from the SDK's own functional
 * interfaces. Each accept runs the single action the tag selects, casting the target and the
 * argument as that action requires. Tags 0 to 13 each have a branch. Any other tag reaches the
 * default branch, which sets a video player view's skip button size; the document's other Consumer
 * uses tag 14 for exactly that. Both fields are final, so the chosen action never changes after
 * construction.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;

// Consumer whose behaviour is selected by the tag passed to the constructor.
public final class OooO0O0_2 implements Consumer {

    /**
     * Receiver or data source for the selected action; its runtime type must match the cast in the
     * tag's branch.
     */
    public final Object OooO0O0;
    /**
     * Branch selector for accept, fixed when the instance is built.
     */
    public final int OooO00o;

    public OooO0O0_2(Object target, int tag) {
        OooO00o = tag;
        OooO0O0 = target;
    }

    @Override
    public final void accept(Object arg) {
        // A target or argument of the wrong type for the tag fails with ClassCastException at the
        // cast, before that branch does any work.
        switch (OooO00o){
            case 0:
                ActivityLifecycle.OooO00o((ActivityLifecycle) OooO0O0, (Lifecycle.Observer) arg);
                break;
            case 1:
                ((EventListener) arg).onAdImpression((InterstitialAd) OooO0O0);
                break;
            case 2:
                ((ResizeManager.Listener) arg).onResized(((ResizeManager) OooO0O0).OooO0Oo.getCloseButton());
                break;
            case 3:
                ((AdMobUnifiedAdMapper) OooO0O0).setHeadline((String) arg);
                break;
            case 4:
                OMTrackingRemoteSource.OooO00o((View) OooO0O0, (ViewabilityTracker) arg);
                break;
            case 5:
                MraidPresenterImpl.OooO0oo((MraidPresenterImpl) OooO0O0, (Whatever) arg);
                break;
            case 6:
                // The stored Boolean goes first and the argument second; this Consumer cast is the
                // SDK's own interface, not java.util.function.Consumer.
                MraidPresenterImpl.OooOO0((Boolean) OooO0O0, (Consumer) arg);
                break;
            case 7:
                MraidJsMethods.OooO0O0((String) OooO0O0, (BiConsumer) arg);
                break;
            case 8:
                MraidInteractor.OooOOo0((MraidExposureProperties) OooO0O0, (MraidInteractor.Callback) arg);
                break;
            case 9:
                ((AdParameters.Builder) OooO0O0).setXmlEncoded((Boolean) arg);
                break;
            case 10:
                ((AdSystem.Builder) OooO0O0).setServerName((String) arg);
                break;
            case 11:
                ((Companion.Builder) OooO0O0).setAssetWidth((Float) arg);
                break;
            case 12:
                ((Creative.Builder) OooO0O0).setAdId((String) arg);
                break;
            case 13:
                ((Tracking.Builder) OooO0O0).setOffset((String) arg);
                break;
            default:
                ((VideoPlayerView) OooO0O0).setSkipButtonSize(((VideoSettings) arg).closeButtonSize);
                break;
        }
    }
}
