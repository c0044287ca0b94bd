// Stand-in for the text library's locale list and its cache of the platform locales.
package locale

import java.util.Locale

class TextLocale(val platformLocale: Locale)

class TextLocaleList(val localeList: List<TextLocale>)

/** The last platform list seen and the list built from it; read and replaced under lock. */
class Locales {
    @JvmField
    val lock = Any()

    @JvmField
    var lastPlatformList: android.os.LocaleList? = null

    @JvmField
    var lastList: Any? = null

    companion object {
        @JvmField
        val cache = Locales()
    }
}
