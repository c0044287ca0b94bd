/*
 * Bundles eleven one-argument actions into one Consumer, chosen by the type set in the
 * constructor: lifecycle observer notification, interstitial and rich media callbacks, VAST model
 * building and surface teardown. Each case casts the stored target and the accepted argument to
 * the types it needs, so all three must agree or accept throws ClassCastException. Types 0 to 9
 * have dedicated cases and every other value takes the surface case.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.function.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$RepeatingAction;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.LinkedList;
import java.util.List;

public final class ObserverDispatchConsumer2 implements Consumer {
    public final Object target;
    public final int type;

    public ObserverDispatchConsumer2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                LifecycleAdapter.notifyObserver((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                break;
            case 1:
                ((EventListener) this.target).onAdLoaded((InterstitialAd) obj);
                break;
            case 2:
                // The stored Tracking is passed first and the accepted LinkedList second.
                VastEventTrackerCreator.addTracking((Tracking) this.target, (LinkedList) obj);
                break;
            case 3:
                RepeatableActionScheduler$RepeatingAction action = (RepeatableActionScheduler$RepeatingAction) this.target;
                Runnable runnable = (Runnable) obj;
                // The given runnable runs first and only then is schedule called on the action's
                // this$0, so a runnable that throws skips the rescheduling.
                runnable.run();
                action.this$0.schedule();
                break;
            case 4:
                MraidJsProperties.notifyError((MraidException) this.target, (ErrorListener) obj);
                break;
            case 5:
                MraidInteractor.notifyCallback((MraidInteractor) this.target, (MraidInteractor.Callback) obj);
                break;
            case 6:
                ((Category.Builder) this.target).setAuthority((String) obj);
                break;
            case 7:
                ((List) this.target).add((ParseError) obj);
                break;
            case 8:
                ((MediaFile.Builder) this.target).setId((String) obj);
                break;
            case 9:
                ((Wrapper.Builder) this.target).setFallbackOnNoAd((Boolean) obj);
                break;
            default:
                VastSurfaceHolder.OnSurfaceDestroyedListener onSurfaceDestroyedListener = (VastSurfaceHolder.OnSurfaceDestroyedListener) obj;
                // The surface is read from the holder at call time; when it is null the listener
                // is not called at all.
                Surface surface = ((SurfaceHolder) this.target).getSurface();
                if (surface != null) {
                    onSurfaceDestroyedListener.onSurfaceDestroyed(surface);
                    break;
                }
                break;
        }
    }
}
