// Stand-in for the Smaato SDK (an ad network, not served here): its in-app browser; here it only shows the page's address in its title view.
package com.smaato.sdk.core.browser;

import android.widget.TextView;

public final class SmaatoSdkBrowserActivity {
    private SmaatoSdkBrowserActivity() {}

    public static void OooO0oo(SmaatoSdkBrowserActivity activity, OooO00o_2 listener) {}

    public static void OooO0oO(String url, OooO00o_2 listener) {}

    public static void applyTextTo(String url, TextView view) {
        view.setText(url);
    }
}
