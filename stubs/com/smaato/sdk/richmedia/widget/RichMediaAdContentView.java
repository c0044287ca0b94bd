// Stand-in for the Smaato SDK (an ad network, not served here): the view of a rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.widget;

import android.view.View;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class RichMediaAdContentView extends android.widget.FrameLayout {
    public MraidPresenterImpl mraidPresenter;
    public Callback richMediaViewCallback;
    public RichMediaWebView webView;

    private RichMediaAdContentView(android.content.Context context) {
        super(context);
    }

    public static void applyCloseOverlayHelper(RichMediaAdContentView view, CloseOverlayHelper helper) {}

    public static void handleContent(RichMediaAdContentView view, RichMediaWebView webView, Callback callback, String html) {}

    public static void applyResizeManager(RichMediaAdContentView view, ResizeManager resizeManager) {}

    public static void OooO0oO(RichMediaAdContentView view, Whatever value) {}

    public static void notifyCallback(RichMediaAdContentView view, Callback callback, Whatever value) {}

    /** What the ad's view reports to its ad. */
    public interface Callback {
        void removeFriendlyObstruction(View view);

        void updateAdView(RichMediaWebView webView);

        void onAdExpanded(RichMediaAdContentView view);

        void onUseCustomClose(Boolean useCustomClose);
    }
}
