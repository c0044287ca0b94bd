package app.ads4

/** How videos are cached, as the SDK configuration sets it; the clock times the cache's windows. */
class ConfigState(val clock: EmptyMarker) {
    var enabled = true
    var ttlDays = 7
    var maxBytes = 50L * 1024 * 1024
    var minBytes = 0L
    var maxBytesLimit = maxBytes
    var whitelisted = false
}
