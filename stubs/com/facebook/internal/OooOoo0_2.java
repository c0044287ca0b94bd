// Stand-in for the Facebook SDK's utility functions (an analytics service, not served under these names): reads a JSON array of names, and registers a monitor callback that nothing calls here.
package com.facebook.internal;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class OooOoo0_2 {
    private OooOoo0_2() {}

    /** The strings of a JSON array; null for anything else. */
    public static List<String> OooO0o(Object json) {
        if (!(json instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) json;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.optString(i));
        }
        return names;
    }

    public static void Oooo0(Object callback) {}

    /** Hex digest of bytes under the named algorithm; null when the algorithm is not available. */
    public static String OooOo00(String algorithm, byte[] bytes) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance(algorithm);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
