/*
 * Returns n raised to 1/exponent after clamping negatives to zero; with exponent 2, input 9 gives
 * 3.
 */
package app.bridge;

public final class InversePowerCurve implements AdPlacementState {
  public final double exponent;

  public InversePowerCurve(double exponent) {
    this.exponent = exponent;
  }

  @Override
  public final double applyTransform(double n) {
    // Negative inputs are treated as zero
    if (n < 0.0) {
      n = 0.0;
    }
    return Math.pow(n, 1.0 / this.exponent);
  }
}
