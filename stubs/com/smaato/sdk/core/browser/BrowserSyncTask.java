// Stand-in for the Smaato SDK (an ad network, not served here): syncs its in-app browser's cookies; no browser opens here.
package com.smaato.sdk.core.browser;

public final class BrowserSyncTask {
    public Browser browser;

    /** The in-app browser. */
    public static final class Browser {
        public SyncManager syncManager;
    }

    /** Syncs the browser's cookies. */
    public static final class SyncManager {
        public void startSync() {}
    }
}
