// Stand-in for the Facebook SDK's Graph request (an analytics service, not served under these names): a request keeps its path and parameters, and executing it sends nothing and answers with an error.
package com.facebook;

import analytics.HttpMethod;
import android.os.Bundle;

public final class GraphRequest {
    /** Name of the parameter that lists the requested fields. */
    public static final String OooOO0 = "fields";

    public final String graphPath;
    /** The request's parameters. */
    public Bundle OooO0Oo = new Bundle();

    private GraphRequest(String graphPath) {
        this.graphPath = graphPath;
    }

    /** A request for graphPath with these parameters; method and callback go unused, as nothing is sent. */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, OooO0O0_2 callback) {
        this(graphPath);
        if (parameters != null) {
            OooO0Oo = parameters;
        }
    }

    /** Executes the request; there is no Graph API here, so the response has no body and an error. */
    public OooO0oO_2 OooO0OO() {
        OooO0oO_2 response = new OooO0oO_2();
        response.error = new FacebookRequestError("No Graph API here: " + graphPath);
        return response;
    }

    /** Told the response of one request of a batch. */
    public interface OooO0O0_2 {
        void OooO00o(OooO0oO_2 response);
    }

    public static final class OooO0OO_2 {
        private OooO0OO_2() {}

        /** A GET request for graphPath. */
        public static GraphRequest OooO0oO(AccessToken accessToken, String graphPath, OooO0O0_2 callback) {
            return new GraphRequest(graphPath);
        }
    }
}
