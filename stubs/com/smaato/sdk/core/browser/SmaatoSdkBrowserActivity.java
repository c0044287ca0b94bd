// Stand-in for the Smaato SDK (an ad network, not served here): its in-app browser; here it only shows the page's address in its title view.
package com.smaato.sdk.core.browser;

import android.widget.TextView;

public final class SmaatoSdkBrowserActivity {
    private SmaatoSdkBrowserActivity() {}

    public static void applyTextTo(String url, TextView view) {
        view.setText(url);
    }
}
