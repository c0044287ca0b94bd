// Stand-in for the Smaato SDK (an ad network, not served here): holds the presenter of a rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.mraid.presenter;

public final class MraidPresenterImplHolder {
    public Presenter presenter;

    /** The presenter's MRAID state. */
    public static final class Presenter {
        public com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties mraidJsProperties;
    }
}
