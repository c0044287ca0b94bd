/*
 * Handles the reply to the second pairing step. It unwraps auth_data in the same way as step one
 * and requires a non-empty ClientAckMsg, request_id and session_id. It stores the request id on
 * the session and the session id on RemoteSessionCrypto, then has RemoteSessionCrypto check the
 * acknowledgement. A valid ack optionally connects and then completes pairing. Each failed check
 * on a string response ends in failPair with a message naming that check, and a non-string
 * response is ignored.
 */
package app.connect.launcher

import app.functional.RemoteSessionCrypto
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject

class PairStep2Listener(val autoConnect: Boolean, val listener: CommandSession.Listener, val pairing: CommandSession) : ResponseListener<Any> {
    override fun onError(serviceCommandError: ServiceCommandError?) {
        this.pairing.failPair(this.listener, serviceCommandError)
    }

    override fun onSuccess(response: Any?) {
        if (response is String) {
            try {
                val authData = JSONObject(response as String).optString("auth_data")
                val jsonObject = JSONObject(authData)
                val serverAck = jsonObject.optString("ClientAckMsg")
                val requestId = jsonObject.optString("request_id")
                val sessionId = jsonObject.optString("session_id")
                if (!serverAck.isEmpty() && !requestId.isEmpty() && !sessionId.isEmpty()) {
                    this.pairing.pairRequestId = requestId
                    // Set before the ack is parsed, so it stays set on RemoteSessionCrypto even
                    // when the ack is rejected.
                    RemoteSessionCrypto.sessionId = sessionId
                    if (RemoteSessionCrypto.parseClientAcknowledge(serverAck)) {
                        if (this.autoConnect) {
                            // Runs before completePair, so the connection is started before the
                            // listener hears that pairing finished.
                            CommandSession.connectAfterPair(this.pairing)
                        }
                        this.pairing.completePair(this.listener)
                        return
                    }
                    this.pairing.failPair(this.listener, ServiceCommandError("PairUrlForStep(2) parse ack failed"))
                    return
                }
                this.pairing.failPair(this.listener, ServiceCommandError("PairUrlForStep(2) response empty"))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.pairing.failPair(this.listener, ServiceCommandError("PairUrlForStep(2) parse failed"))
            }
        }
    }
}
