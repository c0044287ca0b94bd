/*
 * On any successful reply, runs OooO0Oo_2 for the session id on the main thread and ignores the
 * reply value; errors are dropped.
 */
package app.cast.session

import app.util6.MainThreadRunner
import com.applovin.impl.adview.OooO0Oo_2
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class PostSuccessResponseListener(
    private val sessionId: String
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        MainThreadRunner.runOnMainThread(OooO0Oo_2(sessionId, 7))
    }

    override fun onError(err: ServiceCommandError?) = Unit
}
