// Stand-in for a Smaato SDK video-ad class (an ad network, not served here): no Smaato video ad is played, so no VAST element is presented.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementPresenterImpl {
    private VastElementPresenterImpl() {}

    public void onError(VastElementException exception) {}

    public static void OooO0Oo(String url, VastElementPresenter.Listener listener) {}

    public static void OooO0O0(VastElementPresenterImpl presenter, VastElementView view) {}

    public static void OooO0OO(VastElementPresenterImpl presenter) {}
}
