/*
 * Packs fourteen unrelated one-argument actions into a single Consumer, selected by the type fixed
 * at construction. Each case casts the stored target and the accepted argument to the classes that
 * case needs and forwards them, either to a static helper on another class or to a setter on a
 * builder. Types 0 to 12 have their own cases and any other value reaches the surface case. Type,
 * target and argument must be paired correctly, because a mismatch only shows up as a
 * ClassCastException when accept runs.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.Surface;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.vastplayer.SurfaceCallback;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.HashMap;
import java.util.List;

public final class LifecycleDispatchConsumer implements Consumer {
    public final int type;
    public final Object target;

    public LifecycleDispatchConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Types 0 and 1 both notify a Lifecycle.Observer, through the AndroidXLifecycle
                // target or the ViewLifecycle target respectively.
                AndroidXLifecycle.notifyObserver((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                break;
            case 1:
                ViewLifecycle.notifyObserver((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
                break;
            case 2:
                // The accepted string is handed to the view model's handleValue along with the
                // stored view model.
                SmaatoSdkViewModel.handleValue((SmaatoSdkViewModel) this.target, (String) obj);
                break;
            case 3:
                // Here the roles swap: the accepted string is passed first and the stored HashMap
                // second.
                InterstitialCsmAdLoader.putIntoMap((String) obj, (HashMap) this.target);
                break;
            case 4:
                // The accepted value must be a boxed Long, since the cast is to Long rather than a
                // primitive.
                InterstitialAdActivity.handleTime((InterstitialAdActivity) this.target, (Long) obj);
                break;
            case 5:
                EventListenerNotifications.notifyListener((EventListenerNotifications) this.target, (EventListener) obj);
                break;
            case 6:
                MraidPresenterImpl.handleFlag((MraidPresenterImpl) this.target, (Boolean) obj);
                break;
            case 7:
                // As in type 3, the stored List goes first and the accepted callback second.
                MraidInteractor.notifyCallbackWithList((List) this.target, (MraidInteractor.Callback) obj);
                break;
            case 8:
                RichMediaHtmlUtils.appendTo((StringBuilder) this.target, (String) obj);
                break;
            case 9:
                ((Ad.Builder) this.target).setId((String) obj);
                break;
            case 10:
                ((Icon.Builder) this.target).setXPosition((String) obj);
                break;
            case 11:
                ((Linear.Builder) this.target).setDuration((String) obj);
                break;
            case 12:
                ((UniversalAdId.Builder) this.target).setIdValue((String) obj);
                break;
            default:
                // Any type not matched above, including negative values, lands here; the stored
                // Surface goes to the accepted SurfaceCallback through
                // VideoPlayerView.applySurface.
                VideoPlayerView.applySurface((Surface) this.target, (SurfaceCallback) obj);
                break;
        }
    }
}
