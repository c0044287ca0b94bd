// Stand-in for the Facebook SDK's Graph request error (an analytics service): carries the error message.
package com.facebook;

public final class FacebookRequestError {
    private final String message;

    public FacebookRequestError(String message) {
        this.message = message;
    }

    /** The error message; null when the server gave none. */
    public String OooO00o() {
        return message;
    }
}
