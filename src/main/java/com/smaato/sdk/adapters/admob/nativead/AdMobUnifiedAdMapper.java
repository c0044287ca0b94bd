/*
 * Adapts a loaded native ad renderer to AdMob's unified native ad mapper. The constructor copies
 * the renderer's text, rating, image and icon assets into the mapper. Later, trackViews hands
 * AdMob's views back to the renderer so it records impressions and clicks itself, then runs the
 * supplied callback, which in SMAAdMobNativeAd ends the deferred impression report.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdMobUnifiedAdMapper extends UnifiedNativeAdMapper {

    private final Runnable onTrackViews;
    private final NativeAdRenderer renderer;

    public AdMobUnifiedAdMapper(final NativeAdRenderer renderer, final Runnable onTrackViews) {
        this.renderer = renderer;
        this.onTrackViews = onTrackViews;

        NativeAdAssets assets = renderer.getAssets();
        Objects.onNotNull(assets.title(), this::setHeadline);
        Objects.onNotNull(assets.text(), this::setBody);
        Objects.onNotNull(assets.rating(), this::setStarRating);
        Objects.onNotNull(assets.cta(), this::setCallToAction);
        Objects.onNotNull(assets.sponsored(), this::setAdvertiser);


        // Images without a drawable are dropped, so if every image lacks one, setImages receives
        // an empty list; when there are no images at all it is not called.
        if (!assets.images().isEmpty()) {
            List<NativeAd.Image> images = new ArrayList<>();
            for (NativeAdAssets.Image image : assets.images()) {
                if (image.drawable() != null) {
                    images.add(new AdMobNativeImage(image.drawable(), image.uri()));
                }
            }
            setImages(images);
        }

        if (assets.icon() != null && assets.icon().drawable() != null) {
            setIcon(new AdMobNativeImage(assets.icon().drawable(), assets.icon().uri()));
        }

        // Both overrides tell AdMob that the renderer, not AdMob, records clicks and impressions,
        // which is why trackViews registers the views with it.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(@NonNull View container, @NonNull Map<String, View> clickableAssetViews, @NonNull Map<String, View> nonClickableAssetViews) {
        renderer.registerForImpression(container);
        // Only the clickable views are registered; the non-clickable map is ignored.
        renderer.registerForClicks(clickableAssetViews.values());
        onTrackViews.run();
    }
}
