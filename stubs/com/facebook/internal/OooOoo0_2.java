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
}
