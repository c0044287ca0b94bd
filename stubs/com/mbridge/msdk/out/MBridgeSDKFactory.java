// Stand-in for the Mintegral (MBridge) SDK factory (an ad network, not served here): hands out the one SDK instance.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {}

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
