// Stand-in for the Mintegral (MBridge) SDK (an ad network, not served here): records the consent status it is given.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    /** The last consent status given (1 consent, 0 none); -1 until one is. */
    public volatile int consentStatus = -1;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }
}
