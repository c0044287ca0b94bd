// Stand-in for the Adjust SDK's deferred deep link listener (an analytics service, not rebuilt here): returns whether the SDK should open the link itself.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
