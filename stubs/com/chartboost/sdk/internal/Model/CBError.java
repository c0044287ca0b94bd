// Stand-in for the ad SDK's error model: a failed request's kind and message, mapped to the load error it causes.
package com.chartboost.sdk.internal.Model;

public final class CBError extends Exception {

    /** Kinds of failed network requests. */
    public enum OooO0OO_2 {
        MISCELLANEOUS, INTERNET_UNAVAILABLE, INVALID_RESPONSE, UNEXPECTED_RESPONSE, NETWORK_FAILURE,
        HTTP_NOT_FOUND, HTTP_NOT_OK, UNSUPPORTED_OS_VERSION
    }

    /** Errors of loading or showing an impression. */
    public enum OooO0O0_2 {
        INTERNAL, INTERNET_UNAVAILABLE, TOO_MANY_CONNECTIONS, NETWORK_FAILURE, NO_AD_FOUND, SESSION_NOT_STARTED,
        INVALID_RESPONSE, ASSETS_DOWNLOAD_FAILURE, ASSET_PREFETCH_IN_PROGRESS, ASSET_MISSING,
        INTERNET_UNAVAILABLE_AT_CACHE, INTERNET_UNAVAILABLE_AT_SHOW, ERROR_CREATING_VIEW, ERROR_DISPLAYING_VIEW,
        ERROR_LOADING_WEB_VIEW, WEB_VIEW_PAGE_LOAD_TIMEOUT, PENDING_IMPRESSION_ERROR, IMPRESSION_ALREADY_VISIBLE,
        ACTIVITY_MISSING_IN_MANIFEST
    }

    /** Errors of a click-through. */
    public enum OooO00o_2 {
        URI_INVALID, URL_NOT_RECOGNIZED, NON_SUPPORTED_URL, LOAD_NOT_FINISHED
    }

    public final OooO0OO_2 OooOo0o;
    public final String OooOo;

    public CBError(OooO0OO_2 type, String message) {
        super(message);
        this.OooOo0o = type;
        this.OooOo = message;
    }

    /** The load error that this request failure causes. */
    public OooO0O0_2 OooO00o() {
        switch (OooOo0o) {
            case INTERNET_UNAVAILABLE:
                return OooO0O0_2.INTERNET_UNAVAILABLE;
            case NETWORK_FAILURE:
                return OooO0O0_2.NETWORK_FAILURE;
            case INVALID_RESPONSE:
            case UNEXPECTED_RESPONSE:
                return OooO0O0_2.INVALID_RESPONSE;
            case HTTP_NOT_FOUND:
                return OooO0O0_2.NO_AD_FOUND;
            default:
                return OooO0O0_2.INTERNAL;
        }
    }
}
