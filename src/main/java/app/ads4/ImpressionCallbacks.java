/*
 * Declares the receiver of impression lifecycle events, from showing in a web container through
 * playback, progress, clicks and errors to close and reward, with one method per event for
 * implementers.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;
import com.chartboost.sdk.view.CBImpressionActivity;

/**
 * Recipient for impression-lifecycle events.
 */
public interface ImpressionCallbacks {
    void onShow(AdWebContainer webContainer);

    void onClose();

    void onError(CBError.OooO0O0_2 cbImpressionError);

    void onClick();

    void onComplete();

    void onProgress(int progress, boolean isLoadingImpression);

    void onStart();

    void onPause();

    void onResume();

    void onFinish();

    void onImpressionActivityShown(ViewEventListener callbackAdapter, CBImpressionActivity impressionActivitySurface);

    void onReward(ImpressionController impressionController);
}
