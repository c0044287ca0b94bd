package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

/**
 * Listener with separate success and failure callbacks.
 */
public interface LoadListener {
    void onSuccess();

    /**
     * Only the failure path carries data: a token and a cause.
     */
    void onFailure(String txnToken, CBError.OooO00o_2 errorCause);
}
