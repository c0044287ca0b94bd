/*
 * Publishes Uri.parse as a function value through a static field.
 */
package app.coroutine

import android.net.Uri

class UriParserC {
    companion object {
        @JvmField
        val PARSE_URI_C: (String?) -> Uri = Uri::parse
    }
}
