// Stand-in for a UI toolkit's text locale (R8-merged internals, not public): the platform locale it wraps.
package app.language

import java.util.Locale

class ItemEntry(@JvmField val locale: Locale)
