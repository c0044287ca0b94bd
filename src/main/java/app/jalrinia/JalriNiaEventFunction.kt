/*
 * Callback that, when invoked, schedules work on the event body and the retry count through
 * Utility.runOnNonUiThread; appId is ignored.
 */
package app.jalrinia

import com.facebook.internal.Utility

class JalriNiaEventFunction(val eventBody: List<Map<String, Any>>) :
    Function2<String?, Int?, Unit> {
    override fun invoke(appId: String?, retries: Int?) {
        Utility.runOnNonUiThread(
            com.applovin.impl.OooO0Oo_2(
                13, retries,
                this.eventBody
            )
        )
    }
}
