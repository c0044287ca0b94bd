// Stand-in for the Mintegral (MBridge) SDK (an ad network, not served here): records the consent status it is given; initialisation fails, as no Mintegral service answers.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MBridgeSDK {
    /** The last consent status given (1 consent, 0 none); -1 until one is. */
    public volatile int consentStatus = -1;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    /** The app id and key given to init; null until it is called. */
    public volatile Map<String, String> initParams;

    public void init(Map<String, String> params, Context context, SDKInitStatusListener listener) {
        initParams = params;
        listener.onInitFail("No Mintegral service");
    }
}
