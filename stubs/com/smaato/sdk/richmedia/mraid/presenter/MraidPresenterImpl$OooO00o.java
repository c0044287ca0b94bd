// Stand-in for the Smaato SDK (an ad network, not served here): a task of a rich-media ad's presenter; none is shown here.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;

public final class MraidPresenterImpl$OooO00o {
    public Presenter this$0;

    /** The presenter, with the orientation it changed. */
    public static final class Presenter {
        public OrientationManager orientationManager;
    }

    /** Changes the screen orientation for an ad and puts it back. */
    public static final class OrientationManager {
        public void restoreOriginalOrientation(Context context) {}
    }
}
