// Stand-in for the Smaato SDK (an ad network, not served here): its MRAID interactor; no rich-media ad runs, so nothing is reported.
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;

public final class MraidInteractor {
    private MraidInteractor() {}

    public interface Callback {}

    public static void notifyCallbackWithString(String value, Callback callback) {}

    public static void handleExposureProperties(MraidInteractor interactor, MraidExposureProperties properties) {}

    public static void OooOOo0(MraidExposureProperties properties, Callback callback) {}
}
