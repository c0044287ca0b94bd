// Stand-in for the Facebook SDK's Graph request (an analytics service, not served under these names): only its per-request callback type is used here; no request is sent.
package com.facebook;

public final class GraphRequest {
    private GraphRequest() {}

    /** Told the response of one request of a batch. */
    public interface OooO0O0_2 {
        void OooO00o(OooO0oO_2 response);
    }
}
