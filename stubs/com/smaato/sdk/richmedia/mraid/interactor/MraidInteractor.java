// Stand-in for the Smaato SDK (an ad network, not served here): its MRAID interactor; no rich-media ad runs, so nothing is reported.
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;

public final class MraidInteractor {
    private MraidInteractor() {}

    public interface Callback {}

    public void handlePlayVideo(String url) {}

    public static void OooOooO(String value, Callback callback) {}

    public static void OooOoO0(com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory.State state, Callback callback) {}

    public void handleExpand(String url) {}

    public static void deliverRect(android.graphics.Rect rect, Callback callback) {}

    public static void OooOO0(com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties properties, Callback callback) {}

    public static void reportRect(android.graphics.Rect rect, Callback callback) {}

    public static void deliverLocationProperties(com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties properties, Callback callback) {}

    public void handleAddEventListener(String event) {}

    public static void OooO0O0(com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation orientation, Callback callback) {}

    public static void OooOo0(com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel volume, Callback callback) {}

    public static void OooOo(com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType placementType, Callback callback) {}

    public static void OooOOOo(String value, Callback callback) {}

    public static void OooOoo(android.graphics.Rect rect, Callback callback) {}

    public static void notifyCallbackWithList(java.util.List values, Callback callback) {}

    public static void notifyCallback(MraidInteractor interactor, Callback callback) {}

    public static void notifyCallbackWithString(String value, Callback callback) {}

    public static void handleExposureProperties(MraidInteractor interactor, MraidExposureProperties properties) {}

    public static void OooOOo0(MraidExposureProperties properties, Callback callback) {}
}
