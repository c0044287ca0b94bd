// Stand-in for the Facebook SDK's app-event identity (an analytics service, not served under these names): the access token and application an event batch belongs to.
package com.facebook.appevents;

public final class OooO00o_2 {
    public final String accessToken;
    public final String applicationId;

    public OooO00o_2(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }
}
