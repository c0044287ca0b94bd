// Stand-in for AdMob's Mintegral mediation adapter (an ad network, not served here): hands its SDK an init listener that reports to AdMob's callback.
package com.google.ads.mediation.mintegral;

import android.content.Context;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

public final class MintegralMediationAdapter {
    /** The Mintegral SDK the adapter initialises. */
    public static final MBridgeSDK OooOo = MBridgeSDKFactory.getMBridgeSDK();

    private MintegralMediationAdapter() {}

    /** The init listener that passes the SDK's result on to the callback. */
    public static SDKInitStatusListener OooO00o(Context context, final InitializationCompleteCallback callback) {
        return new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                callback.onInitializationSucceeded();
            }

            @Override
            public void onInitFail(String errorMsg) {
                callback.onInitializationFailed(errorMsg);
            }
        };
    }
}
