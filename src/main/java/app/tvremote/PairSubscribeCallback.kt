/*
 * Completion handler for the pairing subscribe future that logs the error message when one is
 * given and always returns Unit, so a failed subscription has no other effect.
 */
package app.tvremote

import android.util.Log
import kotlin.Unit

class PairSubscribeCallback(val manager: WebOsSession) : (Any?, Any?) -> Any {
    override fun invoke(result: Any?, error: Any?): Any {
        val throwable = error as Throwable?

        if (throwable != null) {
            val message = "---- mqtt Subscribes Pair error -- ${throwable.message}"
            Log.e("HisenseTVRemoteManager", message, null)
        }

        return Unit
    }
}
