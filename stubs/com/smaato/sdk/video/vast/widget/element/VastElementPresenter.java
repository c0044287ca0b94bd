// Stand-in for the Smaato SDK (an ad network, not served here): presents a VAST companion or icon; none is shown here.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementPresenter {
    private VastElementPresenter() {}

    public void onContentStartedToLoad() {}

    public void logError(VastElementLoadingException exception) {}

    /** What the presenter reports to its view. */
    public interface Listener {
        void onRenderProcessGone();
    }
}
