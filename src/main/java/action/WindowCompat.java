/*
 * Static one-call wrappers over newer Android APIs for coordinator styling data, hardware-buffer
 * bitmaps, render nodes and window insets; several fill in fixed arguments, so callers pass only
 * the values that vary.
 */
package action;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalvevan.universal.remote.R;

public final class WindowCompat {
    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Records attribute data using the coordinatorLayoutStyle default attribute and no default
        // style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    public static Bitmap wrapHardwareBuffer(HardwareBuffer hardwareBuffer) {
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }

    public static RenderNode createGraphicsLayerNode() {
        return new RenderNode("graphicsLayer");
    }

    public static void setAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void doNothing() {
    }

    public static void setPosition(RenderNode renderNode, int i, int i2) {
        // The node's left and top are pinned to 0, so the two arguments act as its width and
        // height.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
