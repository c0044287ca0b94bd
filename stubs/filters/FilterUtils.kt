// Stand-in for the UI toolkit's saveable check: a value with no registry to ask may be saved.
package filters

import app.util3.Filterable

object FilterUtils {
    @JvmStatic
    fun accepts(filter: Filterable?, value: Any?): Boolean = filter?.accepts(value) ?: true
}
