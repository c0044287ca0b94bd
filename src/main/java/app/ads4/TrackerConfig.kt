package app.ads4

/**
 * With the defaults, this is a GET config with no URL and no body.
 */
data class TrackerConfig(val url: Any? = null, val method: MethodType = MethodType.GET, val bodyTemplate: Any? = null) {

}
