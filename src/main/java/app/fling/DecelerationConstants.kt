package app.fling

/**
 * Deceleration rate used for fling distance and duration.
 */
public object DecelerationConstants {
    /**
     * Computed as ln(0.78) / ln(0.9).
     */
    public val DECELERATION_RATE: Float = (Math.log(0.78) / Math.log(0.9)).toFloat()
}
