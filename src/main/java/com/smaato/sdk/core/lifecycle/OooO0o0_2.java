/*
 * Runs one of fifteen actions on a target object fixed at construction, with an integer tag
 * choosing the action on every accept. Each branch casts the target and the argument to the types
 * it needs. Tags 0 to 13 are explicit, and all others call onError on an element presenter. Tag 13
 * does the most work: it links a video player view and its presenter, syncs the mute icon, and
 * builds an OooO0O0_2 with tag 14 to apply the skip button size from the presenter's settings.
 */
package com.smaato.sdk.core.lifecycle;

import android.app.Dialog;
import android.graphics.Rect;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.lang.ref.WeakReference;

// Consumer whose behaviour is selected by the tag passed to the constructor.
public final class OooO0o0_2 implements Consumer {

    /**
     * Object the chosen branch acts on; its runtime type must suit the tag or the cast throws.
     */
    public final Object OooO0O0;
    /**
     * Chooses the branch; final, so the instance always runs the same action.
     */
    public final int OooO00o;

    public OooO0o0_2(Object target, int tag) {
        OooO00o = tag;
        OooO0O0 = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (OooO00o){
            case 0:
                AndroidXLifecycle.OooO0O0((AndroidXLifecycle) OooO0O0, (Lifecycle.Observer) arg);
                break;
            case 1:
                SmaatoSdkRepository.OooOO0O((Consumer) OooO0O0, (Throwable) arg);
                break;
            case 2:
                SmaatoSdkViewModel.OooO0OO((Boolean) OooO0O0, (Consumer) arg);
                break;
            case 3:
                InterstitialAdActivity.OooO0o0((InterstitialAdActivity) OooO0O0, (Boolean) arg);
                break;
            case 4:
                EventListenerNotifications.OooOO0O((EventListenerNotifications) OooO0O0, (EventListener) arg);
                break;
            case 5: {
                Dialog dialog = (Dialog) arg;
                com.smaato.sdk.richmedia.widget.OooO0Oo_2 dialogHolder = (com.smaato.sdk.richmedia.widget.OooO0Oo_2) OooO0O0;
                // The dialog comes from the argument rather than the holder, so dismissing it
                // first and then clearing the holder's OooO00o field is unaffected by that field
                // being nulled.
                dialog.dismiss();
                dialogHolder.OooO00o = null;
                break;
            }
            case 6:
                ((AdMobUnifiedAdMapper) OooO0O0).setAdvertiser((String) arg);
                break;
            case 7:
                MraidPresenterImpl.OooOO0o((MraidPresenterImpl) OooO0O0, (Whatever) arg);
                 break;
            case 8:
                MraidInteractor.OooOoo((Rect) OooO0O0, (MraidInteractor.Callback) arg);
                break;
            case 9:
                ((Advertiser.Builder) OooO0O0).setName((String) arg);
                break;
            case 10:
                 ((Icon.Builder) OooO0O0).setHeight((Float) arg);
                break;
            case 11:
                ((MediaFile.Builder) OooO0O0).setUrl((String) arg);
                break;
            case 12:
                ((UniversalAdId.Builder) OooO0O0).setIdRegistry((String) arg);
                break;
            case 13: {
                VideoPlayerView view = (VideoPlayerView) arg;
                com.smaato.sdk.video.vast.vastplayer.OooO0O0_2 presenter = (com.smaato.sdk.video.vast.vastplayer.OooO0O0_2) OooO0O0;
                // A WeakReference lets the view be garbage collected even while the presenter
                // still holds this field.
                presenter.OooO0oO = new WeakReference<>(view);
                // The view is given the presenter after the presenter has recorded the view, so
                // both sides are linked before the mute icon is updated.
                view.setVideoPlayerPresenter(presenter);
                // The mute icon uses an exact float comparison: a volume of 0.0F shows as muted,
                // while any other value, such as 0.01F, shows as unmuted.
                view.changeMuteIcon(presenter.OooO00o.getCurrentVolume() == 0.0F);
                // Applies the skip button size from the video settings once they are available.
                OooO0O0_2 applySkipButtonSize = new OooO0O0_2(view, 14);
                Objects.onNotNull(presenter.OooO, applySkipButtonSize);
                break;
            }
            default:
                ((VastElementPresenterImpl) OooO0O0).onError((VastElementException) arg);
                break;
        }
    }
}
