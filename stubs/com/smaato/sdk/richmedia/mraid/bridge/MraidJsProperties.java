// Stand-in for the Smaato SDK (an ad network, not served here): the MRAID properties of a rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;

public final class MraidJsProperties {
    private MraidJsProperties() {}

    public MraidExpandProperties getExpandProperties() {
        return null;
    }

    public static void OooO0OO(MraidException exception, ErrorListener listener) {}

    public static void notifyError(MraidException exception, ErrorListener listener) {}
}
