package color.appearance;

import com.google.android.material.color.utilities.ColorUtils;

/**
 * The white point, white luminance and CAM16 adaptation matrix that CamViewingConditions builds
 * its default viewing conditions from (values from the Material colour utilities, as floats).
 */
public final class MirrorEventType {
    public static final float[] whitePoint = toFloats(ColorUtils.whitePointD65());

    /** XYZ to cone responses (CAM16). */
    public static final float[][] cat16Matrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    private MirrorEventType() {
    }

    /** Relative luminance Y of a mid-grey background (L* 50). */
    public static float whiteLuminance() {
        return (float) ColorUtils.yFromLstar(50.0);
    }

    private static float[] toFloats(double[] values) {
        float[] out = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (float) values[i];
        }
        return out;
    }
}
