/*
 * Runs one of twenty-three actions chosen by a tag fixed at construction. These cover banner
 * clicks, activity lifecycle observers, interstitial close and impression notices, interstitial UI
 * helpers, media-player volume listeners, an AdMob mapper, MRAID expand and orientation handling,
 * VAST builder setters, parser error collection and VAST element errors. accept casts the captured
 * target and the argument to that tag's types, then performs a single call. Which side holds the
 * listener differs between cases, so the casts must match how the instance was built or a
 * ClassCastException is thrown at run time.
 */
package com.smaato.sdk.banner.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$OooO00o;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;

// Shared consumer: OooO00o selects the action, OooO0O0 is the captured object it works on.
public final class OooO_2 implements Consumer {
    /**
     * Tags 0 to 21 select numbered cases and any other value runs the VAST element error branch.
     */
    public final int OooO00o;
    /**
     * The object each case acts on, or passes first to a static helper.
     */
    public final Object OooO0O0;

    @Override
    public final void accept(Object obj) {
        switch (OooO00o) {
            case 0:
                ((BannerView.EventListener) OooO0O0).onAdClicked((BannerView) obj);
                return;
            case 1:
                ActivityLifecycle.OooO0o0((ActivityLifecycle) OooO0O0, (Lifecycle.Observer) obj);
                return;
            case 2:
                ((EventListener) obj).onAdClosed((InterstitialAd) OooO0O0);
                return;
            case 3:
                // The captured value is a Boolean and the TextView arrives as the argument.
                InterstitialAdActivity.OooO00o((Boolean) OooO0O0, (TextView) obj);
                return;
            case 4:
                InterstitialAdBaseDelegate.OooOOO0((InterstitialAdBaseDelegate) OooO0O0, (ImageButton) obj);
                return;
            case 5:
                ((EventListener) OooO0O0).onAdImpression((InterstitialAd) obj);
                return;
            case 6:
                EventListenerNotifications.OooOOOO((EventListenerNotifications) OooO0O0, (EventListener) obj);
                return;
            case 7:
                // The volume listener arrives per call and is passed with the captured player to a
                // static helper.
                SystemMediaPlayer.OooO0Oo((SystemMediaPlayer) OooO0O0, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
            case 8:
                ((AdMobUnifiedAdMapper) OooO0O0).setBody((String) obj);
                return;
            case 9:
                ((MraidInteractor) OooO0O0).handleExpand((String) obj);
                return;
            case 10:
                // RichMediaAdContentView is used through its View type only to reach getContext.
                View view = (RichMediaAdContentView) obj;
                ((MraidPresenterImpl$OooO00o) OooO0O0).this$0.orientationManager.restoreOriginalOrientation(view.getContext());
                return;
            case 11:
                // Captured orientation properties are passed first and the callback second to the
                // static MraidInteractor helper.
                MraidInteractor.OooOO0((MraidOrientationProperties) OooO0O0, (MraidInteractor.Callback) obj);
                return;
            case 12:
                ((Companion.Builder) OooO0O0).setAssetHeight((Float) obj);
                return;
            case 13:
                ((Creative.Builder) OooO0O0).setApiFramework((String) obj);
                return;
            case 14:
                ((Icon.Builder) OooO0O0).setApiFramework((String) obj);
                return;
            case 15:
                ((InLine.Builder) OooO0O0).setAdTitle((String) obj);
                return;
            case 16:
                ((JavaScriptResource.Builder) OooO0O0).setApiFramework((String) obj);
                return;
            case 17:
                ((MediaFile.Builder) OooO0O0).setFileSize((Integer) obj);
                return;
            case 18:
                ((Tracking.Builder) OooO0O0).setUrl((String) obj);
                return;
            case 19:
                // The captured List and the Exception passed in go together to the parser's static
                // helper.
                ViewableImpressionParser.OooO0O0((List) OooO0O0, (Exception) obj);
                return;
            case 20:
                ((Wrapper.Builder) OooO0O0).setBlockedAdCategories((String) obj);
                return;
            case 21:
                // The VastElementView comes in as the argument and is handed with the captured
                // presenter to its static helper.
                VastElementPresenterImpl.OooO0O0((VastElementPresenterImpl) OooO0O0, (VastElementView) obj);
                return;
            default:
                ((VastElementPresenter) obj).logError(new VastElementLoadingException((String) OooO0O0));
                return;
        }
    }

    /**
     * Target first, tag second; any int is accepted as the tag.
     */
    public OooO_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0O0 = obj;
    }
}
