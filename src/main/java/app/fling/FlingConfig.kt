package app.fling

import androidx.compose.ui.unit.Density

/**
 * Fling configuration built from the scroll friction and screen metrics.
 */
public class FlingConfig(
    metrics: Density
) {
    /**
     * The scroll friction is passed in as the calculator's initialVelocity.
     */
    public val flingCalculator: FlingCalculator = FlingCalculator(ScrollConstants.SCROLL_FRICTION, metrics)
}
