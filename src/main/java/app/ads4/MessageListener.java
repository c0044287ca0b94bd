package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

/**
 * What the renderer tells the ad's controller while showing: the dismissal (onMessage), the show
 * request, its success or failure and the recorded impression, each with the impression id.
 */
public interface MessageListener {
    public abstract void onMessage(String message);

    void onAdShowRequested(String impressionId);

    void onAdShowSuccess(String impressionId);

    void onAdShowFailure(String impressionId, CBError.OooO0O0_2 error);

    void onAdImpressionRecorded(String impressionId);
}
