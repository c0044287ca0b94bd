// Stand-in for the Facebook SDK's entry point (an analytics service, not served under these names): holds the application that app events were activated for, a background executor and the flags the app sets.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class OooO0OO_2 {
    private static volatile Context context;

    private static volatile Executor executor;

    /** Flags that the app's code sets on the SDK; nothing in this stand-in reads them. */
    public static volatile boolean OooOOO;
    public static volatile boolean OooOOOo;

    /** The SDK's web domain. */
    public static volatile String OooOOoo = "facebook.com";

    private OooO0OO_2() {}

    /** Keeps the application's context (app-event activation calls this). */
    public static void setContext(Context anyContext) {
        context = anyContext.getApplicationContext();
    }

    /** The application context; null until app events are activated. */
    public static Context OooO00o() {
        return context;
    }

    /** The Facebook application id from the manifest's com.facebook.sdk.ApplicationId meta-data; "" when there is none. */
    public static String OooO0O0() {
        Context c = context;
        if (c == null) return "";
        try {
            ApplicationInfo info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object id = meta == null ? null : meta.get("com.facebook.sdk.ApplicationId");
            return id == null ? "" : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The SDK's background executor, one thread. */
    public static Executor OooO0OO() {
        if (executor == null) {
            synchronized (OooO0OO_2.class) {
                if (executor == null) executor = Executors.newSingleThreadExecutor();
            }
        }
        return executor;
    }
}
