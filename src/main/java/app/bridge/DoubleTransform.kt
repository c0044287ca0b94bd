package app.bridge

/** Maps one double to another, such as a colour transfer curve applied to a channel value. */
fun interface DoubleTransform {
    fun transform(value: Double): Double
}
