/*
 * Handles the reply to the first pairing step of a CommandSession. The reply's auth_data string is
 * parsed as JSON, its request_id is stored on the session, and the client hello is handed to
 * RemoteSessionCrypto. On success it moves on to CommandSession.startStep2 with the same flag,
 * listener and session. When shouldRetry is false, a transport error or a rejected hello resets
 * and retries pairing; when it is true, both end in failPair.
 */
package app.connect.launcher

import app.functional.RemoteSessionCrypto
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject

class PairStep1Listener(
    val shouldRetry: Boolean,
    val listener: CommandSession.Listener,
    val pairing: CommandSession
) : ResponseListener<Any> {
    override fun onError(serviceCommandError: ServiceCommandError?) {
        if (!shouldRetry) {
            val pairingSession: CommandSession = this.pairing
            pairingSession.resetPairing()
            pairingSession.retryPairing()
            return
        }
        this.pairing.failPair(this.listener, serviceCommandError)
    }

    override fun onSuccess(response: Any?) {
        // A non-string response calls neither failPair nor the next step.
        if (response is String) {
            try {
                // auth_data holds a JSON object encoded as a string, so it is parsed a second
                // time. A missing key yields an empty string, the second parse throws, and the
                // catch reports the response as invalid.
                val authData: String = JSONObject(response as String).optString("auth_data")
                val jsonObject = JSONObject(authData)
                val clientHello = jsonObject.optString("GeneratorClientHello")
                val requestId = jsonObject.optString("request_id")
                if (clientHello.isEmpty() || requestId.isEmpty()) {
                    this.pairing.failPair(this.listener, ServiceCommandError("PairUrlForStep(1) response empty"))
                    return
                }
                // Stored before the hello is checked, so the id is kept even when the hello is
                // rejected.
                this.pairing.pairRequestId = requestId
                if (RemoteSessionCrypto.parseClientHello(clientHello)) {
                    CommandSession.startStep2(this.shouldRetry, this.listener, this.pairing)
                } else if (!this.shouldRetry) {
                    val pairingSession: CommandSession = this.pairing
                    pairingSession.resetPairing()
                    pairingSession.retryPairing()
                } else {
                    this.pairing.failPair(this.listener, ServiceCommandError("parseClientHello error: CTX empty!!!"))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.pairing.failPair(this.listener, ServiceCommandError("PairUrlForStep(1) response invalid"))
            }
        }
    }
}
