/*
 * Computes shadow offsets. With the flag set, f2 times (1 - cos 45°), about 0.2929, is added to f,
 * so f=4 and f2=10 give about 6.93. The scaled variant first multiplies f by 1.5.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double cos45Degrees = Math.cos(Math.toRadians(45.0d));

    public static float computeOffset(float f, float f2, boolean z) {
        if (z) {
            return (float) ((((double) f2) * (1.0d - cos45Degrees)) + ((double) f));
        }
        return f;
    }

    public static float computeScaledOffset(float f, float f2, boolean z) {
        if (z) {
            return (float) ((((double) f2) * (1.0d - cos45Degrees)) + ((double) (f * 1.5f)));
        }
        return f * 1.5f;
    }
}
