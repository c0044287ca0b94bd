/*
 * Exposes java.net.URL's string constructor as a function value.
 */
package app.ads4

import java.net.URL

class UrlCreator {

    companion object {
        val urlConstructor: (String) -> URL = ::URL
    }
}
