// Stand-in for the Facebook SDK's Graph response (an analytics service, not served under these names): the body and the error of one request.
package com.facebook;

import org.json.JSONObject;

public final class OooO0oO_2 {
    /** The response body; null when there is none. */
    public JSONObject OooO0O0;

    /** The request's error; null when it succeeded. */
    public FacebookRequestError error;
}
