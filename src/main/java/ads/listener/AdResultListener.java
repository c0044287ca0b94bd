/*
 * Single-method callback that is handed an SdkException.
 */
package ads.listener;

import app.ads4.SdkErrors.SdkException;

public interface AdResultListener {
    void handleResult(SdkException exception);
}
