/*
 * One Consumer type stands for many unrelated callbacks. The kind chosen at construction selects a
 * branch of accept, which casts the stored target and the accepted value to the types that branch
 * expects and forwards them to a static helper or a builder setter. The target is bound once when
 * the consumer is created, and each accept call supplies only the second value. A target or value
 * of the wrong type for the kind fails with ClassCastException when accept runs, not at
 * construction.
 */
package com.smaato.sdk.banner.viewmodel;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.elretec.impl.VideoSizeConsumer;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.util.Objects;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.CloseOverlayHelper;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.UniversalAdIdParser;
import com.smaato.sdk.video.vast.vastplayer.VastPlayerListener;

import java.util.ArrayList;
import java.util.List;

public final class AdLoadConsumer implements Consumer {
    /**
     * Selects the branch in accept; values 0 through 12 have their own cases, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Bound at construction and used as the first argument, or as the receiver, in the branch that
     * kind selects; its expected type differs per kind.
     */
    public final Object target;

    public AdLoadConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                // The view model is bound beforehand and the request arrives through accept, so
                // the consumer can be handed to code that only produces the AdRequest.
                BannerViewModel.loadWithRequest((BannerViewModel)target, (AdRequest)obj);
                return;
            case 1:
                AndroidXLifecycle.dispatchToObserver((AndroidXLifecycle)target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ImageAdContentView.setClickListener((View)target, (View.OnClickListener)obj);
                return;
            case 3:
                // InterstitialAdBaseViewModel onAdLoadingSucceeded
                ((InterstitialAdBaseViewModel)target).onAdLoadingSucceeded((AdResponse) obj);
                return;
            case 4:
                RichMediaAdContentView.applyCloseOverlayHelper((RichMediaAdContentView)target, (CloseOverlayHelper)obj);
                return;
            case 5:
                MraidPresenterImpl.handleContentView((MraidPresenterImpl)target, (RichMediaAdContentView)obj);
                return;
            case 6:
                // Unlike most branches, the Rect is the bound value and the callback is what
                // accept receives.
                MraidInteractor.reportRect((Rect)target, (MraidInteractor.Callback)obj);
                return;
            case 7:
                RichMediaHtmlUtils.appendInteger((StringBuilder)target, (Integer) obj);
                return;
            case 8:
                // Ad.Builder setConditionalAd
                ((Ad.Builder)target).setConditionalAd((Boolean)obj);
                return;
            case 9:
                // Extension.Builder setType
                ((Extension.Builder)target).setType((String)obj);
                return;
            case 10:
                // MediaFile.Builder setWidth
                ((MediaFile.Builder)target).setWidth((Float)obj);
                return;
            case 11:
                UniversalAdIdParser.collectError((ArrayList)target, (Exception) obj);
                return;
            case 12:
                // Wrapper.Builder setAdVerifications
                ((Wrapper.Builder)target).setAdVerifications((List)obj);
                return;
            default:
                // pass the touch position of the event to the player's listener
                VastPlayerListener elreTecListener = (VastPlayerListener) obj;
                MotionEvent motionEvent = (MotionEvent) target;
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                // Nothing is forwarded when the listener's sizeListener is null; otherwise a
                // VideoSizeConsumer built from the event's x and y coordinates is applied to it.
                Objects.onNotNull(elreTecListener.sizeListener, new VideoSizeConsumer(x, y));
                return;
        }
    }
}
