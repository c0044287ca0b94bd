package app.ads4

/** The screen's orientation as the ad SDK reports it: upright or reversed, and the tilted variants. */
enum class Orientation {
    PORTRAIT, PORTRAIT_REVERSE, PORTRAIT_LEFT, PORTRAIT_RIGHT,
    LANDSCAPE, LANDSCAPE_REVERSE, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
