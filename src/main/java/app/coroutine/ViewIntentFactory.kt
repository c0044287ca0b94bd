/*
 * Holds a static function that wraps a Uri in a plain ACTION_VIEW intent, with no target or flags.
 */
package app.coroutine

import android.content.Intent
import android.net.Uri

class ViewIntentFactory {
    companion object {
        @JvmField
        val VIEW_INTENT: (Uri) -> Intent = { it ->
                Intent(
                    "android.intent.action.VIEW",
                    it)
        }
    }
}
