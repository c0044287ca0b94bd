// Stand-in for the Smaato SDK (an ad network, not served here): the view of an image ad; here it only sets the click listener it is handed.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.view.View;

public final class ImageAdContentView {
    private ImageAdContentView() {}

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
