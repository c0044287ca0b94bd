// Stand-in for the Facebook SDK's event-processing callback (an analytics service, not served under these names): told the processed result.
package com.facebook.appevents;

public interface OooO0Oo_2 {
    void OooO00o(Object result);
}
