package app.capture2

/**
 * How captured frames reach the encoder: straight from the virtual display (Default) or drawn
 * through an EGL surface first.
 */
enum class VideoRenderType { Default, EGL }
