/*
 * Handles OkHttp WebSocket callbacks for a FendaTorSession and turns socket events into session
 * and service state changes. On open with pairing ON, a cached token for the session uuid restarts
 * the dataListener; without one, a task with HT 14 is posted on the UI thread. Incoming JSON text
 * is routed by its event field. A connect event stores any returned token, marks the service
 * connected and requests installed apps, while timeout and unauthorized events report failures.
 * Every failure and close calls disconnect on the owner first.
 */
package app.fendator

import app.dispatch.TaskRunnable

import com.applovin.impl.mediation.ads.OooO00o_2

import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryManager

import app.connect.TokenCache2

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

class WebSocketEventListener(val owner: FendaTorSession) : WebSocketListener() {

    override fun onOpen(socket: WebSocket, response: Response) {
        super.onOpen(socket, response)

        // Nothing is done on open when the pairing level is anything other than ON.
        if (owner.pairingLevel == DiscoveryManager.PairingLevel.ON) {
            val token = TokenCache2.getToken(owner.uuid)
            if (token.isNullOrEmpty()) {
                Util.runOnUI(TaskRunnable(type = owner.service, HT = 14))
            } else {
                // Cancel comes before start, so any earlier run is stopped before a new one
                // begins.
                owner.dataListener.cancel()
                owner.dataListener.start()
            }
        }
    }

    override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
        // Matching is on exact message text. A null message falls to the last branch, which
        // reports an empty string.
        if ("Read timed out" == t.message) {
            owner.disconnect()
            owner.service.notifyConnectionFailure(t.message ?: "")
        } else if ("Socket closed" == t.message) {
            owner.disconnect()
            owner.service.connected = false
            Util.runOnUI(OooO00o_2(owner.service, 11))
        } else {
            owner.disconnect()
            owner.service.notifyConnectionFailure(t.message ?: "")
        }
    }

    override fun onMessage(socket: WebSocket, text: String) {
        if (text.isNotEmpty()) {
            try {
                val response = JSONObject(text)

                val event = response.optString("event", "")
                // A missing or empty event field ends handling. Events not listed below fall
                // through the when with no effect.
                if (event.isEmpty()) return

                when (event) {
                    "ms.channel.connect" -> {
                        // Each of the three channel events cancels the dataListener before acting.
                        owner.dataListener.cancel()

                        val dataInfo = response.optJSONObject("data")
                        if (dataInfo != null) {
                            val clientKey = dataInfo.optString("token", "")
                            // An absent data object or empty token leaves the cached token
                            // unchanged, so a later onOpen still finds the earlier one.
                            if (clientKey.isNotEmpty()) {
                                TokenCache2.saveToken(owner.uuid, clientKey)
                            }
                        }

                        // The flag is set before onConnected runs, so the callback already sees
                        // connected as true.
                        owner.service.connected = true
                        owner.service.onConnected()

                        owner.requestInstalledApps()
                    }
                    "ms.channel.timeOut" -> {
                        owner.dataListener.cancel()
                        owner.service.notifyConnectionFailure("TIME_OUT")
                    }
                    "ms.channel.unauthorized" -> {
                        owner.dataListener.cancel()
                        owner.service.notifyConnectionFailure("TYPE_UNAUTHORIZED")
                    }
                    "ed.apps.icon" -> owner.onIconReceived(response)
                    "ms.remote.imeStart" -> owner.paired = true
                    "ms.remote.imeEnd" -> owner.paired = false
                    "ed.installedApp.get" -> owner.updateAppList(response)
                }
            } catch (ex: Exception) {
                // Malformed JSON makes the JSONObject constructor throw, and it lands here. The
                // trace is only printed, and nothing else is done.
                ex.printStackTrace()
            }
        }
    }

    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        // Same steps as the "Socket closed" branch of onFailure.
        owner.disconnect()
        owner.service.connected = false
        Util.runOnUI(OooO00o_2(owner.service, 11))
    }
}
