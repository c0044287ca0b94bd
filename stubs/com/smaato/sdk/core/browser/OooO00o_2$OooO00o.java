// Stand-in for the Smaato SDK (an ad network, not served here): the web view client of its in-app browser; no browser opens here.
package com.smaato.sdk.core.browser;

public final class OooO00o_2$OooO00o {
    public Browser this$0;

    /** The browser, with what it reports to. */
    public static final class Browser {
        public OooO00o_2 OooO0o;
    }
}
