/*
 * Sets a render node's position bounds and enables its compositing layer, sets tappable-element
 * insets on an insets builder, creates an image reader, and adds the unknown usage to an audio
 * capture builder. No state is kept between calls.
 */
package app.wrap.render;

import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.ImageReader;
import android.view.WindowInsets;

public final class RenderLayoutHelper {

    /**
     * Bounds are ints in left, top, right, bottom order and are passed as given.
     */
    public static void setPositionBounds(RenderNode node, int left, int top,
                                         int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    /**
     * paint is handed to the layer unchanged; RenderInsetsHelper.disableCompositingLayer turns the
     * same layer off.
     */
    public static void enableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(true, paint);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * The reader holds at most one image at a time, so each acquired image must be closed before
     * the next can be acquired.
     */
    public static ImageReader newImageReader(int width, int height) {
        // usage 768 = GPU sampled image | GPU color output
        return ImageReader.newInstance(width, height, 1 /* RGBA_8888 */, 1,
                768L);
    }

    /**
     * The builder is returned, so this can be chained with RenderCompositeHelper.addUsageFilter on
     * one capture configuration.
     */
    public static AudioPlaybackCaptureConfiguration.Builder addMatchingUsageDefault(
            AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }
}
