/*
 * Defers one of eight actions to run(), chosen by the mode given at construction, using three
 * Object slots whose types differ per mode. Most modes cast the slots and forward them to a static
 * or instance call. Mode 4 bundles a runnable and its callback for an executor, and mode 5 clears
 * a busy flag and logs a rejected URL. Nothing checks the mode against the slot types, so a
 * mismatch appears only as a ClassCastException inside run().
 */
package com.applovin.impl;

import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.media.ec;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;

import tasks.TaskCallback;
import tasks.TaskExecutor;

/** @noinspection ALL*/
public final class MultiTaskRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (mode) {
            case 0: {
                AppLovinAd ad = (AppLovinAd) second;
                l2.Oooo00O((AppLovinAdViewEventListener) first, ad, (AppLovinAdView) third);
                break;
            }
            case 1: {
                com.applovin.impl.mediation.h.OooOOOO((com.applovin.impl.mediation.h) first, (String) second, (Runnable) third);
                break;
            }
            case 2: {
                com.applovin.impl.sdk.ad.b ad = (com.applovin.impl.sdk.ad.b) third;
                // The slot order differs from mode 1: the ad comes from third, while the sdk.k and
                // the String come from first and second.
                x6.OooO00o((com.applovin.impl.sdk.k) first, (String) second, ad);
                break;
            }
            case 3: {
                com.google.android.exoplayer2.OooOOO0_2 mediaSource = (com.google.android.exoplayer2.OooOOO0_2) second;
                playback.PlayerComponentHolder holder = (playback.PlayerComponentHolder) first;
                int i = playbackutil.PlaybackStatics.value;
                // The player is reached through the holder's component and that component's
                // enclosing this$0 reference; the media source and event data then go to its
                // OooOOo0 member.
                com.google.android.exoplayer2.OooOO0_2 player = holder.component.this$0;
                player.OooOOo0.OooOOOO(mediaSource, (playbackevents.PlaybackEventData) third);
                break;
            }
            case 4: {
                TaskExecutor taskExecutor = (TaskExecutor) first;
                Object callback = (TaskCallback) third;
                Runnable runnable = (Runnable) second;
                // The runnable and callback are wrapped in a CompositeRunnable with mode 7, so
                // both reach the executor's execute as a single task.
                CompositeRunnable task = new CompositeRunnable(7, runnable, callback);
                taskExecutor.executor.execute(task);
                break;
            }
            case 5: {
                urlhandling.UrlHandler handler = (urlhandling.UrlHandler) first;
                String url = (String) third;
                Runnable runnable = (Runnable) second;
                // The handler stops being marked busy as soon as this URL is rejected, before the
                // follow-up runnable and the log entry.
                handler.busy.set(false);
                // The runnable is used only when it is non-null; the supplied OooO0Oo_2 consumer
                // decides what happens to it.
                Objects.onNotNull(runnable, new com.smaato.sdk.interstitial.view.OooO0Oo_2(0));
                LogDomain domain = LogDomain.VAST;
                String logDomain = "Seems to be an invalid URL: " + url;
                Object[] args = new Object[0];
                handler.logger.error(domain, logDomain, args);
                break;
            }
            case 6: {
                ec adFormat = (ec) second;
                Context context = (Context) third;
                com.inmobi.media.m6.a((com.inmobi.media.m6) first, adFormat, context);
                break;
            }
            // Every mode above 6, and any negative mode, lands here and treats first as ec, second
            // as v6 and third as a String.
            default: {
                com.inmobi.media.v6 loadConfig = (com.inmobi.media.v6) second;
                String userId = (String) third;
                com.inmobi.media.v6.a((ec) first, loadConfig, userId);
                break;
            }
        }
    }
}
