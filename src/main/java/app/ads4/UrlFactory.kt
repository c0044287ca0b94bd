/*
 * Wraps the URL constructor as a function; malformed input throws MalformedURLException.
 */
package app.ads4

import java.net.URL

internal object UrlFactory : (String) -> URL {

    override fun invoke(it: String): URL {
        return URL(it)
    }
}
