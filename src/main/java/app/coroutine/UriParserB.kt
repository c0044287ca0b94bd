/*
 * Holds Uri.parse as a function value in a static Java field.
 */
package app.coroutine

import android.net.Uri

class UriParserB {
    companion object {
        @JvmField
        val PARSE_URI_B: (String?) -> Uri = Uri::parse
    }
}
