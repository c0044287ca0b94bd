package ads.listener;

import adevents.SdkException;

/**
 * Receives an SdkException. It is not part of the AdEventListener hierarchy.
 */
public interface AdResultListener {
    void handleResult(SdkException exception);
}
