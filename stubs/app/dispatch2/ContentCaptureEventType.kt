// Stand-in for the UI toolkit's R8-renamed content-capture event kinds: a node appeared or disappeared.
package app.dispatch2

enum class ContentCaptureEventType { VIEW_APPEAR, VIEW_DISAPPEAR }
