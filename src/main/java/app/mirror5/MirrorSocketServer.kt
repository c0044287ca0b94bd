/*
 * Runs the WebSocket control endpoint for receiver pages. It tracks open connections in clients
 * and turns each client's JSON messages into named notifications for listener. Closes, bind
 * failures and new connections are reported to listener the same way. clients and listener must be
 * set before start, as MirrorManager does.
 */
package app.mirror5

import java.net.BindException
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

import org.java_websocket.handshake.ClientHandshake as HandshakeRequest
import org.java_websocket.WebSocket as WebSocketConnection

import org.java_websocket.server.WebSocketServer
import org.json.JSONObject

class MirrorSocketServer(address: InetSocketAddress) : WebSocketServer(address) {
    var audioEnabled: Boolean = false

    lateinit var clients: CopyOnWriteArrayList<WebSocketConnection>

    var listener: MirrorManager.ControlListener? = null

    /**
     * Synchronized so that concurrent notifications reach the listener one at a time.
     */
    @Synchronized
    fun notifyListener(obj: Any?, eventName: String) {
        listener?.onNotify(obj, eventName)
    }

    override fun onClose(conn: WebSocketConnection?, code: Int, reason: String?, remote: Boolean) {
        // If the peer address cannot be resolved, the close event carries a null address.
        if (conn == null) return
        clients.remove(conn)
        val ip = conn.remoteSocketAddress?.address?.hostAddress
        notifyListener(ip, "EVENT_SOCKET_CLOSE")
    }

    override fun onError(conn: WebSocketConnection?, ex: Exception) {
        // Other errors are ignored; only a bind failure is reported.
        if (ex is BindException) {
            notifyListener(null, "EVENT_SOCKET_BIND_EXCEPTION")
        }
    }

    override fun onMessage(conn: WebSocketConnection?, message: String?) {
        val ip = conn?.remoteSocketAddress?.address?.hostAddress
        if (message.isNullOrEmpty()) return

        // Messages with unparsable JSON or an unknown type are dropped without any notification.
        try {
            val json = JSONObject(message)
            when (json.optString("type")) {
                "player" -> {
                    // The sender's ip is added under remoteIP, because the listener receives the
                    // JSON object and not the connection.
                    json.put("remoteIP", ip)
                    notifyListener(json, "EVENT_PLAYER_STATE")
                }

                "playerError" -> {
                    notifyListener(ip, "EVENT_HOST_PLAYER_ERROR")
                }

                "playerStarted" -> {
                    notifyListener(ip, "EVENT_HOST_START_PLAY")
                }

                "browserInfo" -> {
                    json.put("remoteIP", ip)
                    notifyListener(json, "EVENT_HOST_BROWSER_INFO")
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onOpen(conn: WebSocketConnection?, handshake: HandshakeRequest?) {
        // A connection whose address cannot be read is not added and raises no connect event, but
        // it still receives the audio line.
        conn?.remoteSocketAddress?.address?.hostAddress?.let { ip ->
            clients.add(conn)
            notifyListener(ip, "EVENT_HOST_CONNECT_SUCCESS")
        }
        // The line is broadcast to every client, so earlier clients get it again; with audio on,
        // the text is audio:true.
        this.send(String.format("audio:%s", audioEnabled))
    }

    override fun onStart() {}

    fun send(message: String?) {
        // One client's failing send is skipped, so later clients still get this message.
        clients.forEach {
            try {
                it.send(message)
            } catch (e: Exception) {

            }
        }
    }
}
