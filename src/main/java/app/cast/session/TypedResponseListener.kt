/*
 * One ResponseListener serves several commands, and onSuccess and onError branch on kind the same
 * way. For kinds other than 0 and 1, errors are dropped, and a string reply is parsed with
 * BraviaService.parseResultArray.
 */
package app.cast.session

import app.connect.launcher.BraviaService
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject

/**
 * kind decides how target is read: 0 is a session id for resume results, 1 a response listener, and
 * any other value only inspects the reply.
 */
internal class TypedResponseListener(
    private val target: Any,
    private val kind: Int
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        when (kind) {
            0 -> {
                "resume onSuccess $value".log(InAppLogger.TAG_CAST)
                CastSessionManager.castManager?.onPlayResumed(target as String, true)
            }
            1 -> Util.postSuccess(target as ResponseListener<Any?>, value)
            else -> {
                // A non-string reply, or one that parses to null or to an empty array, ends here
                // with no effect.
                if (value is String) {
                    val array = BraviaService.parseResultArray(value)
                    if (array != null && array.length() != 0) {
                        // Any exception thrown while reading entries is swallowed, which ends the
                        // scan with no effect.
                        try {
                            // Entries are scanned in order, returning at the first JSONObject
                            // whose status matches active or standby in any case, such as
                            // "Standby"; entries without a status field are skipped.
                            var i = 0
                            while (i < array.length()) {
                                val entry = array.get(i)
                                if (entry is JSONObject && entry.has("status")) {
                                    val status = entry.optString("status")
                                    if (status.equals("active", ignoreCase = true) ||
                                        status.equals("standby", ignoreCase = true)
                                    ) {
                                        return
                                    }
                                }
                                i++
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    override fun onError(err: ServiceCommandError?) {
        when (kind) {
            0 -> {
                "resume onError $err".log(InAppLogger.TAG_CAST)
                CastSessionManager.castManager?.onPlayResumed(target as String, false)
            }
            1 -> Util.postError(target as ResponseListener<Any?>, err)
            else -> Unit
        }
    }
}
