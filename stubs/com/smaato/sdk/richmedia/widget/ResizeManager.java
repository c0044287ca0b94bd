// Stand-in for the Smaato SDK's rich-media resize manager (an ad network, not served here): the view it shows while an ad is resized.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public final class ResizeManager {
    /** The resized ad's container, with the close button shown on it. */
    public abstract static class ResizeView extends View {
        public ResizeView(android.content.Context context) {
            super(context);
        }

        public abstract View getCloseButton();
    }

    /** Told the close button once the ad is resized. */
    public interface Listener {
        void onResized(View closeButton);

        void onResizeFailed(String message);
    }

    public ResizeView OooO0Oo;
    public View OooO0o0;
}
