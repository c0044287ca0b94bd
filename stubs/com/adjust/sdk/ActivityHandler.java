// Stand-in for the Adjust SDK's internal handler (an analytics service, not rebuilt here): the task posted for it; no Adjust SDK runs here, so nothing creates one and it has nothing to do.
package com.adjust.sdk;

public final class ActivityHandler {
    private ActivityHandler() {}

    public static void OooO0O0(ActivityHandler handler) {}
}
