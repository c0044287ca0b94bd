package app.fling

import androidx.compose.ui.unit.Density as LayoutContext

/**
 * Fling configuration built from the scroll friction and screen metrics.
 */
public class FlingConfig(
    metrics: LayoutContext
) {
    /**
     * The scroll friction is passed in as the calculator's initialVelocity.
     */
    public val flingCalculator: FlingCalculator = FlingCalculator(ScrollConstants.SCROLL_FRICTION, metrics)
}
