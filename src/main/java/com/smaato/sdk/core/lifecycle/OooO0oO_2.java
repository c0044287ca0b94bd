/*
 * Binds a target object and an integer tag into a java.util.function.Consumer whose accept runs
 * one of eleven actions, casting both objects as the chosen action requires. Tags 0 to 9 have
 * their own branches, and every other tag reports an available surface to a surface listener. The
 * branches cover lifecycle observers, interstitial click events, VAST tracking and parsing, MRAID
 * error reporting, builder setters and video surface wiring. Both fields are final, so an instance
 * never changes its action.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.function.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.ArrayList;
import java.util.LinkedList;

// Consumer whose behaviour is selected by the tag passed to the constructor.
public final class OooO0oO_2 implements Consumer {

    /**
     * Object the chosen action reads from or acts on; its runtime type must fit the tag's cast.
     */
    public final Object OooO0O0;
    /**
     * Branch selector used by accept; set once in the constructor.
     */
    public final int OooO00o;

    public OooO0oO_2(Object target, int tag) {
        OooO00o = tag;
        OooO0O0 = target;
    }

    @Override
    public final void accept(Object arg) {
        // Casts happen inside each branch, so a wrong type for the tag surfaces as a
        // ClassCastException only when accept is called.
        switch (OooO00o){
            case 0:
                AndroidXLifecycle.OooO0o0((AndroidXLifecycle) OooO0O0, (Lifecycle.Observer) arg);
                break;
            case 1:
                ((EventListener) OooO0O0).onAdClicked((InterstitialAd) arg);
                break;
            case 2:
                // The tracking entry is the stored target and the list arrives as the argument,
                // and both go to a static creator method.
                VastEventTrackerCreator.OooO0O0((Tracking) OooO0O0, (LinkedList) arg);
                break;
            case 3:
                BaseWebViewClient.OooO0o0((String) OooO0O0, (BaseWebViewClient.WebViewClientCallback) arg);
                break;
            case 4:
                MraidJsProperties.OooO0OO((MraidException) OooO0O0, (ErrorListener) arg);
                break;
            case 5:
                ExtensionParser.OooO0O0((ArrayList) OooO0O0, (Exception) arg);
                break;
            case 6:
                ((MediaFile.Builder) OooO0O0).setCodec((String) arg);
                break;
            case 7:
                ((VastBeacon.Builder) OooO0O0).setUri((String) arg);
                break;
            case 8:
                 ((Wrapper.Builder) OooO0O0).setAllowMultipleAds((Boolean) arg);
                break;
            case 9:
                // The Surface is the stored target and the presenter the argument, handed together
                // to a static VideoPlayerView method.
                VideoPlayerView.OooO((Surface) OooO0O0, (com.smaato.sdk.video.vast.vastplayer.OooO0O0_2) arg);
                break;
            default: {
                VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener) arg;
                SurfaceHolder holder = (SurfaceHolder) OooO0O0;
                Surface surface = holder.getSurface();
                // If the holder has no surface yet, the listener is not called at all on this
                // accept.
                if (surface != null) {
                    Rect surfaceFrame = holder.getSurfaceFrame();
                    // Width and height come from the frame rectangle; for example, a frame from
                    // (0, 0) to (1080, 1920) is reported as 1080 by 1920.
                    listener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                }
                break;
            }
        }
    }
}
