package app.ads4

/** The ad's info icon: the image url, the corner it sits in, its size and its inset, in dp. */
data class InfoIcon(
    val url: String,
    val position: Position,
    val size: Size,
    val spacing: Spacing,
) {
    enum class Position { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    data class Size(val width: Double, val height: Double)

    data class Spacing(val horizontal: Double, val vertical: Double)
}
