// Stand-in for the Smaato SDK's verification mapper (an ad network, not served here): records a verification's script under its vendor.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

public final class VerificationResourceMapper {
    private VerificationResourceMapper() {}

    public static void mapResource(HashMap resources, Verification verification, com.smaato.sdk.video.vast.model.JavaScriptResource resource) {}

    public static HashMap<String, String> OooO0O0(Verification verification, HashMap<String, String> resources) {
        if (verification != null && resources != null && verification.vendor != null) {
            resources.put(verification.vendor, verification.resourceUrl);
        }
        return resources;
    }
}
