/*
 * Computes one default set of CAM16 viewing conditions once, in a static initializer, from the
 * white point, white luminance and CAT16 matrix held by MirrorEventType. The white point is mapped
 * through the matrix to channel responses rW, gW and bW. These feed the per-channel adaptation
 * factors and the white's achromatic response. The results are stored in the final fields of
 * DEFAULT, while the constructor only assigns its arguments, so any other instance must be given
 * values that were already derived.
 */
package color.appearance;

/**
 * The viewing conditions required to compute CAM16.
 */
public final class CamViewingConditions {

    /**
     * Built once when the class is initialised; every user of DEFAULT shares that one instance.
     */
    public static final CamViewingConditions DEFAULT;

    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float backgroundInduction;
    public final float chromaticInduction;
    public final float surroundFactor;
    public final float nonlinearityFactor;
    /**
     * Holds the red, green and blue factors in that order; the constructor keeps the caller's
     * array reference instead of copying it.
     */
    public final float[] rgbDFactors;
    public final float luminanceFactor;
    public final float fourthRootLuminance;
    public final float zResponse;

    static {
        float[] whiteXyzAtLuminance = MirrorEventType.whitePoint;
        float adaptingLuminance = (float) (MirrorEventType.whiteLuminance() * 63.66197723675813 / 100.0);

        float[][] transform = MirrorEventType.cat16Matrix;
        // Each channel is one row of the matrix dotted with the white XYZ.
        float rW =
                (whiteXyzAtLuminance[0] * transform[0][0])
                        + (whiteXyzAtLuminance[1] * transform[0][1])
                        + (whiteXyzAtLuminance[2] * transform[0][2]);
        float gW =
                (whiteXyzAtLuminance[0] * transform[1][0])
                        + (whiteXyzAtLuminance[1] * transform[1][1])
                        + (whiteXyzAtLuminance[2] * transform[1][2]);
        float bW =
                (whiteXyzAtLuminance[0] * transform[2][0])
                        + (whiteXyzAtLuminance[1] * transform[2][1])
                        + (whiteXyzAtLuminance[2] * transform[2][2]);

        // a surround factor of 1.0 selects c = 0.69
        float surround = 1.0f >= 0.9 ? 0.69f : 0.655f;
        // The degree of adaptation is clamped to [0, 1]. With an adapting luminance of 0,
        // exp(-42/92) is about 0.634; times 0.2778 that is about 0.176, so the degree is about
        // 0.824.
        float degreeOfAdaptation = (1.0f - (float) Math.exp(((-adaptingLuminance) - 42) / 92) * 0.2777778f) * 1.0f;
        if (degreeOfAdaptation > 1) {
            degreeOfAdaptation = 1;
        } else if (degreeOfAdaptation < 0) {
            degreeOfAdaptation = 0;
        }

        // A channel whose white response is 100 always gets a factor of 1: 100/100*D + 1 - D.
        float rD = (100.0f / rW * degreeOfAdaptation) + 1 - degreeOfAdaptation;
        float gD = (100.0f / gW * degreeOfAdaptation) + 1 - degreeOfAdaptation;
        float bD = (100.0f / bW * degreeOfAdaptation) + 1 - degreeOfAdaptation;
        float[] rgbDFactors = {rD, gD, bD};

        // With an adapting luminance of 0, k is 1 and 1 - k^4 is 0, so the luminance factor is 0.
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float kToTheFourth = k * k * k * k;
        float oneMinusKToTheFourth = 1.0f - kToTheFourth;
        float luminanceFactor = (0.1f * oneMinusKToTheFourth * oneMinusKToTheFourth * (float) Math.cbrt(5.0 * adaptingLuminance)) + (kToTheFourth * adaptingLuminance);

        // When the white luminance equals the white's Y component, the background luminance is 1.
        // The induction factor is then 0.725 and zResponse is 1 + 1.48 = 2.48.
        float backgroundLuminance = MirrorEventType.whiteLuminance() / whiteXyzAtLuminance[1];
        float normalizedBackgroundLuminanceSquaredRoot = (float) Math.sqrt(backgroundLuminance);
        float backgroundInductionFactor = 0.725f / (float) Math.pow(backgroundLuminance, 0.2);
        float chromaticInduction = backgroundInductionFactor;
        float nonlinearityFactor = 1.0f;

        // The product is divided by 100 because the white responses are on a 0-100 scale.
        float rAChannel = (float) Math.pow(rD * luminanceFactor * rW / 100.0, 0.42);
        float gAChannel = (float) Math.pow(gD * luminanceFactor * gW / 100.0, 0.42);
        float bAChannel = (float) Math.pow(bD * luminanceFactor * bW / 100.0, 0.42);

        // This compression rises toward 400 as the input grows; an input of 27.13 gives exactly
        // 200.
        float rResponse = rAChannel * 400.0f / (rAChannel + 27.13f);
        float gResponse = gAChannel * 400.0f / (gAChannel + 27.13f);
        float bResponse = bAChannel * 400.0f / (bAChannel + 27.13f);

        // The achromatic response weights red, green and blue 2 : 1 : 0.05 and then scales the sum
        // by the background induction factor.
        float a = (rResponse * 2.0f + gResponse + (0.05f * bResponse)) * backgroundInductionFactor;

        // The constructor takes its arguments in field order, so their positions here decide which
        // value lands in which field.
        DEFAULT =
                new CamViewingConditions(
                        backgroundLuminance,
                        a,
                        backgroundInductionFactor,
                        chromaticInduction,
                        surround,
                        nonlinearityFactor,
                        rgbDFactors,
                        luminanceFactor,
                        (float) Math.pow(luminanceFactor, 0.25f),
                        normalizedBackgroundLuminanceSquaredRoot + 1.48f);
    }

    public CamViewingConditions(
            float adaptingLuminance,
            float achromaticResponse,
            float backgroundInduction,
            float chromaticInduction,
            float surroundFactor,
            float nonlinearityFactor,
            float[] rgbDFactors,
            float luminanceFactor,
            float fourthRootLuminance,
            float zResponse) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.backgroundInduction = backgroundInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.nonlinearityFactor = nonlinearityFactor;
        this.rgbDFactors = rgbDFactors;
        this.luminanceFactor = luminanceFactor;
        this.fourthRootLuminance = fourthRootLuminance;
        this.zResponse = zResponse;
    }
}
