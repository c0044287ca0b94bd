/*
 * Callback contract for an ad's host: playback progress and errors per cache key, close and
 * dismiss notices, a yes/no gate on showing an ad, and the queued, started and done stages of a
 * click-through download.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

public interface AdCallbacks {

    public abstract void onProgress(String cacheKey, Float playheadMs, Float totalDurationMs);

    public abstract void onAdError(String cacheKey, CBError.OooO00o_2 error);

    public abstract void onAdClosed();

    public abstract boolean shouldShowAd(String cacheKey, Boolean reconnectReplay, AdEvent lastEvent);

    public abstract void onDownloadQueued(ClickThroughUrl clickThroughUrl);

    public abstract void onDownloadStarted(ClickThroughUrl clickThroughUrl);

    public abstract void onDownloadDone(ClickThroughUrl clickThroughUrl);

    void onDismiss();
}
