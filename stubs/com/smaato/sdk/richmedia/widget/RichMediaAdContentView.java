// Stand-in for the Smaato SDK (an ad network, not served here): the view of a rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.widget;

import android.view.View;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class RichMediaAdContentView {
    public MraidPresenterImpl mraidPresenter;
    public Callback richMediaViewCallback;
    public RichMediaWebView webView;

    private RichMediaAdContentView() {}

    public static void notifyCallback(RichMediaAdContentView view, Callback callback, Whatever value) {}

    /** What the ad's view reports to its ad. */
    public interface Callback {
        void removeFriendlyObstruction(View view);

        void updateAdView(RichMediaWebView webView);

        void onAdExpanded(RichMediaAdContentView view);

        void onUseCustomClose(Boolean useCustomClose);
    }
}
