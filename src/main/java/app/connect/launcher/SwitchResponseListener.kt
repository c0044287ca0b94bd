/*
 * Routes the result of one request either to a BraviaService registration flow or to a plain
 * ResponseListener, chosen by delegateType. For type 0, errors are mapped by code and delivered to
 * the service's mAuthListener on the UI thread. A type 0 success string is first checked for a
 * too-many-devices reply; otherwise the service is marked registered and asked for system
 * information with an ErrorRetryListener. Any other type casts the delegate and passes the result
 * on unchanged.
 */
package app.connect.launcher

import app.dispatch.ActionRunnable
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import java.util.Locale

// Type 0 handles the registration response of a BraviaService; any other type forwards to a ResponseListener.
class SwitchResponseListener(val delegate: Any?, val delegateType: Int) : ResponseListener<Any> {
    override fun onError(serviceCommandError: ServiceCommandError?) {
        when (this.delegateType) {
            0 -> {
                val service: BraviaService = this.delegate as BraviaService
                val mAuthListener: java.lang.Runnable
                // A null error gets its own message instead of being passed on as null.
                if (serviceCommandError == null) {
                    val error = ServiceCommandError("error to show Pair Code")
                    // mAuthListener is read when the runnable runs on the UI thread, not when it
                    // is built, so a listener cleared in between is skipped.
                    mAuthListener = Runnable {
                        if (service.mAuthListener != null) {
                            service.mAuthListener!!.onError(error)
                        }
                    }
                } else {
                    // A 401 runs an ActionRunnable on the service instead of notifying
                    // mAuthListener; a 500 is reported as BLOCKED, and any other code is passed
                    // through unchanged.
                    if (401 == serviceCommandError.getCode()) {
                        mAuthListener = ActionRunnable(service, 13)
                    } else if (500 == serviceCommandError.getCode()) {
                        val blockedError = ServiceCommandError("BLOCKED")
                        mAuthListener = Runnable {
                            if (service.mAuthListener != null) {
                                service.mAuthListener!!.onError(blockedError)
                            }
                        }
                    } else {
                        mAuthListener = Runnable {
                            if (service.mAuthListener != null) {
                                service.mAuthListener!!.onError(serviceCommandError)
                            }
                        }
                    }
                }
                Util.runOnUI(mAuthListener)
            }
            else -> Util.postError(this.delegate as ResponseListener<Any?>?, serviceCommandError)
        }
    }

    override fun onSuccess(response: Any?) {
        when (this.delegateType) {
            0 -> {
                // For type 0, a non-string success response does nothing.
                if (response is String) {
                    // Lower-casing first makes the checks case-insensitive, so "Error: Cannot
                    // Register Any More" matches.
                    val responseString: String = (response as String).lowercase(Locale.ROOT)
                    val service: BraviaService = this.delegate as BraviaService
                    // Both parts must hold: the text contains "error" and also either "42000" or
                    // the phrase.
                    if (responseString.contains("error") && (responseString.contains("42000") || responseString.contains("cannot register any more"))) {
                        val serviceCommandError: ServiceCommandError = ServiceCommandError(42000, "TOO_MANY_PAIRED_DEVICES")
                        Util.runOnUI(Runnable {
                            if (service.mAuthListener != null) {
                                service.mAuthListener!!.onError(serviceCommandError)
                            }
                        })
                        return
                    }
                    // Set before the system information request, so it stays true even if that
                    // request fails.
                    service.registered = true
                    service.fetchSystemInformation(ErrorRetryListener(service))
                }
            }
            else -> Util.postSuccess(this.delegate as ResponseListener<Any?>?, response)
        }
    }
}
