/*
 * Static one-call wrappers over newer Android graphics and media APIs: stable insets on an insets
 * builder, a blend-mode color filter built from a color and a mode, a codec performance point
 * built from width, height and frame rate, and a render node's ambient shadow color.
 */
package action;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class GraphicsCompat {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static BlendModeColorFilter createBlendModeFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }
}
