package app.ads4

/** How an ad unit's creative is rendered: as an HTML template, or as an MRAID creative. */
enum class RenderingEngine { HTML, MRAID }
