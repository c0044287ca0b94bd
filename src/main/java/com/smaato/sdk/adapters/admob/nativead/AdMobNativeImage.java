package com.smaato.sdk.adapters.admob.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * One native ad image as AdMob takes it: the drawable the Smaato renderer loaded and its address,
 * at its own scale.
 */
public class AdMobNativeImage extends NativeAd.Image {
    private final Drawable drawable;
    private final Uri uri;

    public AdMobNativeImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1.0;
    }
}
