/*
 * Runs one of twelve actions chosen by a tag fixed at construction: banner and native error or
 * response handling, lifecycle observers, native rendering, browser intents, VAST builder setters
 * and a skip-button completion notice. accept casts the captured target and the argument per tag,
 * then makes a single call and returns. Helper cases pass both values to static methods on the
 * owning class. Builder cases call one setter on the captured builder.
 */
package com.smaato.sdk.banner.viewmodel;

import android.content.Intent;

import com.smaato.sdk.core.browser.OooO00o_2$OooO00o;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.Objects;
import java.util.function.Consumer;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.List;

// Shared consumer: OooO00o selects the action, OooO0O0 is the captured object it works on.
public final class OooO0o_2 implements Consumer {
    /**
     * Tags 0 to 10 select numbered cases; anything else runs the SkipButtonVisibilityManager
     * branch.
     */
    public final int OooO00o;
    /**
     * Must have the runtime type the chosen case casts to.
     */
    public final Object OooO0O0;

    @Override
    public final void accept(Object obj) {
        switch (OooO00o) {
            case 0:
                // The argument is the Throwable from a failed banner load path, forwarded with the
                // captured view model.
                BannerViewModel.OooO0oO((BannerViewModel) OooO0O0, (Throwable) obj);
                return;
            case 1:
                LifecycleAdapter.OooO0OO((LifecycleAdapter) OooO0O0, (Lifecycle.Observer) obj);
                return;
            case 2:
                NativeAdRendererImpl.OooO00o((NativeAdRendererImpl) OooO0O0, (RichMediaAdContentView) obj);
                return;
            case 3:
                NativeAdViewModel.OooO0oo((NativeAdViewModel) OooO0O0, (AdResponse) obj);
                return;
            case 4:
                // The Intent arrives as the argument while the browser client is the captured
                // target.
                Intent intent = (Intent) obj;
                OooO00o_2$OooO00o client = (OooO00o_2$OooO00o) OooO0O0;
                // Hands the outer instance's OooO0o field to Objects.onNotNull with a new
                // OooO0O0_2 of tag 4 wrapping the client and the Intent, built on every call.
                Objects.onNotNull(client.this$0.OooO0o, new com.smaato.sdk.core.mvvm.view.OooO0O0_2(4, client, intent));
                return;
            case 5:
                // The captured object is a String and the browser object is the argument.
                SmaatoSdkBrowserActivity.OooO0oO((String) OooO0O0, (com.smaato.sdk.core.browser.OooO00o_2) obj);
                return;
            case 6:
                ((Companion.Builder) OooO0O0).setPxRatio((Float) obj);
                return;
            case 7:
                ((Linear.Builder) OooO0O0).setSkipOffset((String) obj);
                return;
            case 8:
                ((MediaFile.Builder) OooO0O0).setMinBitrate((Integer) obj);
                return;
            case 9:
                ((StaticResource.Builder) OooO0O0).setUri((String) obj);
                return;
            case 10:
                ((Wrapper.Builder) OooO0O0).setCreatives((List) obj);
                return;
            default:
                ((SkipButtonVisibilityManager) OooO0O0).onVideoComplete((VideoPlayerView) obj);
                return;
        }
    }

    /**
     * No validation of either argument; a null target only fails once a case dereferences or uses
     * it.
     */
    public OooO0o_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0O0 = obj;
    }
}
