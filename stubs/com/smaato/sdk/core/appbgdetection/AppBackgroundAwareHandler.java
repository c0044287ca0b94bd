// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so it holds no delayed action to pause.
package com.smaato.sdk.core.appbgdetection;

public final class AppBackgroundAwareHandler {
    private AppBackgroundAwareHandler() {}

    public void pauseAction() {}

    public static void OooO0O0(AppBackgroundAwareHandler handler, Runnable action) {}

    /** A posted action of a handler. */
    public static final class OooO00o {
        public final AppBackgroundAwareHandler this$0;

        private OooO00o(AppBackgroundAwareHandler handler) {
            this.this$0 = handler;
        }
    }
}
