/*
 * Kind-selected Consumer that binds one target at construction. On accept it casts the target and
 * the accepted value to the types its branch expects, then calls a listener, a static helper, a
 * builder setter or a view helper. This lets many single-argument callbacks across banner,
 * interstitial, rich media and video code share one class, with the branch fixed by the int given
 * at creation. A target or value of the wrong type for its kind throws ClassCastException when
 * accept runs.
 */
package com.smaato.sdk.banner.viewmodel;

import android.graphics.Rect;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;

public final class ViewEventConsumer implements Consumer {
    /**
     * Cases cover 0 through 16; any other value, including negatives, reaches the default branch,
     * so an out-of-range kind still casts target to AnimationHelper and shows the accepted view.
     */
    public final int kind;
    public final Object target;

    public ViewEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                // BannerView onAdLoaded
                ((BannerView.EventListener) target).onAdLoaded((BannerView)obj);
                return;
            case 1:
                AndroidXLifecycle.forwardToObserver((AndroidXLifecycle)target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ViewLifecycle.notifyObserver((ViewLifecycle)target, (Lifecycle.Observer) obj);
                return;
            case 3:
                InterstitialAdActivity.applyFlag((InterstitialAdActivity)target, (Boolean)obj);
                return;
            case 4:
                // InterstitialAd onAdClosed
                ((EventListener) target).onAdClosed((InterstitialAd)obj);
                return;
            case 5:
                EventListenerNotifications.notifyListener((EventListenerNotifications)target, (EventListener)obj);
                return;
            case 6:
                RichMediaAdContentView.applyResizeManager((RichMediaAdContentView)target, (ResizeManager)obj);
                return;
            case 7:
                // As in AdLoadConsumer's kind 6, the Rect is bound and the callback arrives
                // through accept, but the two consumers route to different MraidInteractor
                // helpers: deliverRect here and reportRect there.
                MraidInteractor.deliverRect((Rect)target, (MraidInteractor.Callback)obj);
                return;
            case 8:
                RichMediaHtmlUtils.appendBoolean((StringBuilder)target, (Boolean) obj);
                return;
            case 9:
                // Ad.Builder setSequence
                ((Ad.Builder)target).setSequence((Integer)obj);
                return;
            case 10:
                // Companion.Builder setCompanionClickThrough
                ((Companion.Builder)target).setCompanionClickThrough((String)obj);
                return;
            case 11:
                // Icon.Builder setYPosition
                ((Icon.Builder)target).setYPosition((String)obj);
                return;
            case 12:
                // The list is the bound target, so each exception passed to accept goes to
                // LinearParser.collectError together with that same list.
                LinearParser.collectError((List)target, (Exception) obj);
                return;
            case 13:
                // MediaFile.Builder setType
                ((MediaFile.Builder)target).setType((String)obj);
                return;
            case 14:
                // UniversalAdId.Builder setValue
                ((UniversalAdId.Builder)target).setValue((String)obj);
                return;
            case 15:
                // Verification.Builder setVerificationParameters
                ((Verification.Builder)target).setVerificationParameters((String)obj);
                return;
            case 16:
                // The view is bound and the presenter arrives through accept, while the default
                // branch binds the AnimationHelper and receives the view.
                VastElementView.attachPresenter((VastElementView)target, (VastElementPresenter)obj);
                return;
            default:
                // AnimationHelper showWithAnim
                ((AnimationHelper)target).showWithAnim((VastElementView)obj);
                return;
        }
    }
}
