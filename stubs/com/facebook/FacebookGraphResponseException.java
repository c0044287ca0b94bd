// Stand-in for the Facebook SDK's exception for a failed Graph response (an analytics service): keeps the response.
package com.facebook;

public final class FacebookGraphResponseException extends FacebookException {
    public final OooO0oO_2 response;

    public FacebookGraphResponseException(OooO0oO_2 response, String message) {
        super(message);
        this.response = response;
    }
}
