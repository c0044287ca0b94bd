/*
 * Packs one of thirteen small actions into a single java.util.function.Consumer. The constructor
 * fixes a target object and an integer tag, and each accept call uses that tag to pick one action,
 * casting the stored target and the incoming argument to the types the action needs. Neither field
 * changes after construction, so an instance repeats the same action for every argument it
 * receives. Tags 0 to 11 have their own branches, and any other value, negatives included, reaches
 * the video player branch.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$OooO00o;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

// Consumer whose behaviour is selected by the tag passed to the constructor.
public final class OooO00o_2 implements Consumer {

    /**
     * Object the chosen action works on; its runtime type must match what the tag's branch casts
     * it to, or accept throws ClassCastException.
     */
    public final Object OooO0O0;
    /**
     * Picks the branch in accept and stays the same for the whole life of the instance.
     */
    public final int OooO00o;

    public OooO00o_2(Object target, int tag) {
        OooO00o = tag;
        OooO0O0 = target;
    }

    @Override
    public final void accept(Object arg) {
        // Tags 0, 1, 2, 6 and 7 hand both objects to a static method, while the other branches
        // call a method on the target or on the argument.
        switch (OooO00o){
            case 0:
                ActivityLifecycle.OooO0Oo((ActivityLifecycle) OooO0O0, (Lifecycle.Observer) arg);
                break;
            case 1:
                LifecycleAdapter.OooO0Oo((LifecycleAdapter) OooO0O0, (Lifecycle.Observer) arg);
                break;
            case 2:
                DiOMLayer.OooO00o((DiRegistry) OooO0O0, (ViewabilityPlugin) arg);
                break;
            case 3:
                ((EventListener) OooO0O0).onCompanionAdClicked((InterstitialAd) arg);
                break;
            case 4: {
                NativeAdRenderer renderer = (NativeAdRenderer) arg;
                ((NativeAdViewModel$OooO00o) OooO0O0).this$0.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                break;
            }
            case 5:
                ((MraidInteractor) OooO0O0).handleAddEventListener((String) arg);
                break;
            case 6:
                MraidInteractor.OooO0O0((MraidAppOrientation) OooO0O0, (MraidInteractor.Callback) arg);
                break;
            case 7:
                MraidInteractor.OooOo0((MraidAudioVolumeLevel) OooO0O0, (MraidInteractor.Callback) arg);
                break;
            case 8:
                ((Creative.Builder) OooO0O0).setId((String) arg);
                break;
            case 9:
                ((Icon.Builder) OooO0O0).setDuration((String) arg);
                break;
            case 10:
                ((InLine.Builder) OooO0O0).setAdServingId((String) arg);
                break;
            case 11:
                ((MediaFile.Builder) OooO0O0).setScalable((Boolean) arg);
                break;
            default: {
                com.smaato.sdk.video.vast.vastplayer.OooO0O0_2.OooO00o_2 listener = (com.smaato.sdk.video.vast.vastplayer.OooO0O0_2.OooO00o_2) arg;
                VideoPlayer player = (VideoPlayer) OooO0O0;
                // Duration and current volume are read from the player at the moment of each call,
                // so every accept passes the listener current values rather than ones captured at
                // construction.
                listener.OooO0o(player.getDuration(), player.getCurrentVolume());
                break;
            }
        }
    }
}
