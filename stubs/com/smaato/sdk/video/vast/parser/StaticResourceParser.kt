// Stand-in for the Smaato SDK's VAST static-resource parser (an ad network's SDK, not served here).
package com.smaato.sdk.video.vast.parser

object StaticResourceParser {
    /** The creative type of a static resource: its MIME type, trimmed and in lower case. */
    @JvmStatic
    fun OooO0O0(creativeType: String): String = creativeType.trim().lowercase()

    /** Keeps a parse failure with the others of the element. */
    @JvmStatic
    fun OooO00o(errors: MutableList<Any?>, exception: Exception) {
        errors.add(exception)
    }
}
