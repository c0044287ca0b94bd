/*
 * Routes a reply by kind. For kind 0, target is a session id, and any successful reply runs
 * OooO0Oo_2 with it on the main thread. For any other kind, target is a response listener that
 * receives the reply's launchPoints array or the error.
 */
package app.cast.session

import app.util6.MainThreadRunner
import com.applovin.impl.adview.OooO0Oo_2
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LaunchPointsResponseListener(
    private val target: Any,
    private val kind: Int
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        if (kind == 0) {
            MainThreadRunner.runOnMainThread(OooO0Oo_2(target as String, 7))
        } else {
            try {
                // A reply that is not a JSONObject throws ClassCastException, which the catch does
                // not cover. A missing key throws JSONException, which is only printed, and the
                // target listener then hears nothing.
                val points = (value as JSONObject).get("launchPoints") as JSONArray
                Util.postSuccess(target as ResponseListener<Any?>, points)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onError(err: ServiceCommandError?) {
        // For kind 0, errors are dropped without notice.
        if (kind != 0) {
            Util.postError(target as ResponseListener<Any?>, err)
        }
    }
}
