// Stand-in for the UI toolkit's R8-renamed transfer-function interface (a double-to-double curve) that PowerCurve and InversePowerCurve implement.
package app.bridge;

public interface AdPlacementState {
    double applyTransform(double n);
}
