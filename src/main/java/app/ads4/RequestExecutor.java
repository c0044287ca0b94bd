package app.ads4;

import java.util.LinkedHashMap;

/**
 * Used to send an http request.
 */
public interface RequestExecutor {

    // region: Public Methods

    /**
     * Sends the specified request.
     * @param uri Uri of the request to send.
     * @param headers Http request headers to supply.
     * @param cont Continuation used when suspending.
     */

    Object sendRequest(String uri, String method, LinkedHashMap<String, String> headers, SuspendContinuation2 cont);

    /**
     * This overload has no method parameter, so the HTTP method is up to the implementation.
     */
    Object sendRequest(String uri, LinkedHashMap<String, String> headers, SuspendContinuation2 cont);

    // endregion
}
