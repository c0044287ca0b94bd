// Stand-in for the AppLovin SDK's image helper (obfuscated, an ad SDK not rebuilt): shows an image from a URI.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

public final class ImageViewUtils {
    private ImageViewUtils() {}

    public static void OooO0o0(Uri uri, ImageView imageView) {
        imageView.setImageURI(uri);
    }

    public static void OooO0OO(Uri uri, ImageView imageView) {
        imageView.setImageURI(uri);
    }
}
