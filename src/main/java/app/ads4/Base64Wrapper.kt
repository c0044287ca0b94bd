package app.ads4

import android.util.Base64

/** Base64 encoding of text, without line breaks. */
class Base64Wrapper {
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
