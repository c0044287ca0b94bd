// Stand-in for the Mintegral (MBridge) SDK (an ad network, not served here): the listener of its initialisation.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMsg);
}
