/*
 * Runs a WebSocket server on the given port that keeps one client and pushes binary data to it.
 * onOpen, onClose and sendData all hold this object's lock, so a send never sees the client
 * reference mid-change. A newer connection replaces the stored one.
 */
package com.dalvevan.webmirror

import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.server.WebSocketServer
import org.java_websocket.WebSocket
import java.net.InetSocketAddress

class WebSocketSender(port: Int) : WebSocketServer(InetSocketAddress(port)) {
    companion object {
        private const val TAG = "WebSocketSender"
    }

    /**
     * Stays null while no client is connected, and sendData then does nothing.
     */
    private var clientSocket: WebSocket? = null

    fun init() {
        // WebSocketServer.start runs the server on its own thread, so this returns before clients
        // connect.
        start()
    }

    override fun onMessage(conn: WebSocket?, message: String?) {
        // receiving message
    }

    @Synchronized
    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake?) {
        clientSocket = conn
    }

    @Synchronized
    override fun onClose(conn: WebSocket?, code: Int, reason: String?, remote: Boolean) {
        clientSocket = null
    }

    override fun onStart() {}
    override fun onError(conn: WebSocket?, ex: Exception?) {}

    @Synchronized
    fun sendData(data: ByteArray) {
        try {
            // A client that disconnects mid-send makes the send throw; the exception is caught and
            // that data is dropped.
            clientSocket?.send(data)
        } catch (e: WebsocketNotConnectedException) {
        }
    }

    fun release() {
        try {
            // Waits up to 10 milliseconds for the server to close its connections and stop.
            stop(10)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
