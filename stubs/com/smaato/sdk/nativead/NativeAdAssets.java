// Stand-in for the Smaato SDK (an ad network, not served here): a loaded native ad's texts and images.
package com.smaato.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

public interface NativeAdAssets {
    interface Image {
        Drawable drawable();

        Uri uri();
    }

    String title();

    String text();

    Double rating();

    String cta();

    String sponsored();

    List<Image> images();

    Image icon();
}
