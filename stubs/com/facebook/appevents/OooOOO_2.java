// Stand-in for the Facebook SDK's app-event activation (an analytics service, not served under these names): records the application it activates.
package com.facebook.appevents;

import android.app.Application;

public final class OooOOO_2 {
    private OooOOO_2() {}

    public static final class OooO00o_2 {
        private OooO00o_2() {}

        /** Activates app events for the application (the id may be null: the manifest's is used). */
        public static void OooO0O0(Application application, String applicationId) {
            com.facebook.OooO0OO_2.setContext(application);
        }
    }
}
