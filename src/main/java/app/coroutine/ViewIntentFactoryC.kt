/*
 * Provides a static function that builds an ACTION_VIEW intent for a Uri, without a target
 * component or flags.
 */
package app.coroutine

import android.content.Intent
import android.net.Uri

class ViewIntentFactoryC {
    companion object {
        @JvmField
        val VIEW_INTENT_C: (Uri) -> Intent = { it ->
                Intent(
                    "android.intent.action.VIEW",
                    it)
        }
    }
}
