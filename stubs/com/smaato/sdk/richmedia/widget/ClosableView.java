// Stand-in for the Smaato SDK (an ad network, not served here): the frame with a close button that holds an expanded ad; no rich-media ad is shown here.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ClosableView extends FrameLayout {
    private final ImageButton closeButton;

    public ClosableView(Context context) {
        super(context);
        closeButton = new ImageButton(context);
        addView(closeButton);
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }

    /** Told when the close button is tapped. */
    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
