package network

import java.net.URL

/** Url helpers of the ad SDK's requests. */
object UrlUtils {
    /** The scheme and host (with port) of [url], e.g. "https://host:8080" for "https://host:8080/a/b". */
    fun baseUrlOf(url: URL): String = "${url.protocol}://${url.authority}"
}
