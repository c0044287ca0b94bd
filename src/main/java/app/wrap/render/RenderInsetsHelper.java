/*
 * Draws a bitmap at the canvas origin with no paint, sets a render node's vertical translation,
 * turns off its compositing layer, and copies window insets into a new builder.
 * disableCompositingLayer is the counterpart of RenderLayoutHelper.enableCompositingLayer.
 */
package app.wrap.render;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderInsetsHelper {

    public static void drawBitmapAtOrigin(RecordingCanvas canvas, Bitmap bitmap) {
        // A null paint draws the bitmap with default settings, and its top-left corner lands at
        // (0, 0).
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    public static void setTranslationY(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }

    /**
     * The new builder starts from the values of the existing insets, so only fields set afterwards
     * differ.
     */
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets existing) {
        return new WindowInsets.Builder(existing);
    }

    public static void disableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }
}
