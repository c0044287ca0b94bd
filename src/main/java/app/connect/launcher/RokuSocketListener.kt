package app.connect.launcher

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a Roku's ECP session socket: a message naming a notification goes to handleEvent, a reply
 * to handleResponse under its response name. A closed or failed socket drops the session's
 * pending commands, and the next command opens a new one.
 */
class RokuSocketListener(val service: RokuService) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        service.webSocket = webSocket
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = try {
            JSONObject(text)
        } catch (e: JSONException) {
            return
        }
        val event = message.optString("notify")
        if (event.isNotEmpty()) {
            service.handleEvent(event, message)
        } else {
            service.handleResponse(message.optString("response"), message)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        closed(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        closed(webSocket)
    }

    private fun closed(webSocket: WebSocket) {
        if (service.webSocket === webSocket) service.webSocket = null
        service.webSocketOpening = false
        service.clearPending()
    }
}
