/*
 * Stores a target object and an integer tag, then on each accept runs one of seventeen actions
 * chosen by the tag. Each branch casts the target and the argument to the types it needs. Tags 0
 * to 15 have explicit branches, and any other value runs the default. Some branches treat the
 * stored object as the receiver and the argument as the value. Others, such as the interstitial
 * notifications, store the ad and receive the listener, so a maintainer must check both casts when
 * adding or reusing a tag.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.Whatever;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;

// Consumer whose behaviour is selected by the tag passed to the constructor.
public final class OooO0OO_2 implements Consumer {

    /**
     * Object the selected action works on; the branch for the tag decides its required runtime
     * type.
     */
    public final Object OooO0O0;
    /**
     * Branch selector read by accept; final, so an instance never switches actions.
     */
    public final int OooO00o;

    public OooO0OO_2(Object target, int tag) {
        OooO00o = tag;
        OooO0O0 = target;
    }

    @Override
    public final void accept(Object arg) {
        // A mismatch between the tag and the real types of the target or argument shows up only at
        // call time, as a ClassCastException from the cast.
        switch (OooO00o){
            case 0:
                ActivityLifecycle.OooO0O0((ActivityLifecycle) OooO0O0, (Lifecycle.Observer) arg);
                break;
            case 1:
                ViewVisibilityObserver.OooO0OO((ViewVisibilityObserver) OooO0O0, (View) arg);
                break;
            case 2:
                ((EventListener) arg).onAdOpened((InterstitialAd) OooO0O0);
                break;
            case 3:
                ((EventListener) OooO0O0).onAdTTLExpired((InterstitialAd) arg);
                break;
            case 4:
                ((AdMobUnifiedAdMapper) OooO0O0).setStarRating((Double) arg);
                break;
            case 5:
                MraidPresenterImpl.OooO0o0((MraidPresenterImpl) OooO0O0, (Whatever) arg);
                 break;
            case 6:
                ((AdParameters.Builder) OooO0O0).setParameters((String) arg);
                break;
            case 7:
                ((Advertiser.Builder) OooO0O0).setId((String) arg);
                break;
            case 8:
                ((Companion.Builder) OooO0O0).setExpandedWidth((Float) arg);
                break;
            case 9:
                ((Icon.Builder) OooO0O0).setPxRatio((Float) arg);
                break;
            case 10:
                ((JavaScriptResource.Builder) OooO0O0).setBrowserOptional((String) arg);
                break;
            case 11:
                ((MediaFile.Builder) OooO0O0).setDelivery((Delivery) arg);
                break;
            case 12:
                // The target list and the incoming exception are passed together to a static
                // TrackingParser method.
                TrackingParser.OooO0O0((ArrayList) OooO0O0, (Exception) arg);
                break;
            case 13:
                ((Verification.Builder) OooO0O0).setVendor((String) arg);
                break;
            case 14:
                ((ViewableImpression.Builder) OooO0O0).setId((String) arg);
                break;
            case 15:
                // The stored presenter goes first and the view argument second into a static
                // presenter method.
                VastVideoPlayerPresenter.OooO0OO((VastVideoPlayerPresenter) OooO0O0, (VastVideoAdPlayerView) arg);
                break;
            default:
                // Tags above 15 and negative tags all land here, so the target must be a String
                // and the argument a listener, or the cast fails.
                VastElementPresenterImpl.OooO0Oo((String) OooO0O0, (VastElementPresenter.Listener) arg);
                break;
        }
    }
}
