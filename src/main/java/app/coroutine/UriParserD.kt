/*
 * Stores Uri.parse as a static function value for Java and Kotlin callers.
 */
package app.coroutine

import android.net.Uri

class UriParserD {
    companion object {
        @JvmField
        val PARSE_URI_D: (String?) -> Uri = Uri::parse
    }
}
