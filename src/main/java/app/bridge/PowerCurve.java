/*
 * Returns n raised to exponent after clamping negatives to zero; with exponent 2, input 3 gives 9
 * and -3 gives 0.
 */
package app.bridge;

public final class PowerCurve implements AdPlacementState {
  public final double exponent;

  public PowerCurve(double exponent) {
    this.exponent = exponent;
  }

  @Override
  public final double applyTransform(double n) {
    // Negative inputs are treated as zero
    if (n < 0.0) {
      n = 0.0;
    }
    return Math.pow(n, this.exponent);
  }
}
