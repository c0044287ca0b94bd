/*
 * Exposes a static function turning a Uri into an ACTION_VIEW intent, with no component, type or
 * flags set.
 */
package app.coroutine

import android.content.Intent
import android.net.Uri

class ViewIntentFactoryB {
    companion object {
        @JvmField
        val VIEW_INTENT_B: (Uri) -> Intent = { it ->
                Intent(
                    "android.intent.action.VIEW",
                    it)
        }
    }
}
