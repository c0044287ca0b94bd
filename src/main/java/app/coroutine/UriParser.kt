/*
 * Exposes Uri.parse as a function value in a static field.
 */
package app.coroutine

import android.net.Uri

class UriParser {
    companion object {
        @JvmField
        val PARSE_URI: (String?) -> Uri = Uri::parse
    }
}
