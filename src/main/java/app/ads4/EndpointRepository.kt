package app.ads4

import java.net.URL

/**
 * Where each kind of SDK request goes. Only kinds the SDK config has given an address reach the
 * network; asking for any other kind fails the request.
 */
class EndpointRepository(private val endpoints: MutableMap<RequestKind, URL> = mutableMapOf()) {

    enum class RequestKind {
        CONFIG, INSTALL, BANNER_GET, BANNER_SHOW, INTERSTITIAL_GET, INTERSTITIAL_SHOW, REWARDED_GET, REWARDED_SHOW,
        VIDEO_COMPLETE, CLICK, PREFETCH
    }

    fun getUrl(kind: RequestKind): URL = endpoints[kind] ?: throw IllegalStateException("No endpoint for $kind")
}
