package com.dalvevan.webmirror

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import remote.common.utils.DeviceUtils
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class WebSocketSenderTest {
    @Test
    fun sendsStreamDataToTheConnectedPage() {
        val port = DeviceUtils.findAvailablePort(18086)
        val sender = WebSocketSender(port)
        sender.isReuseAddr = true
        sender.init()
        val received = ArrayBlockingQueue<ByteArray>(1)
        val client = object : WebSocketClient(URI("ws://localhost:$port")) {
            override fun onOpen(handshake: ServerHandshake?) {}
            override fun onMessage(message: String?) {}
            override fun onMessage(bytes: ByteBuffer) {
                received.add(ByteArray(bytes.remaining()).also { bytes.get(it) })
            }
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception?) {}
        }
        try {
            // The server binds on its own thread: try again until it listens.
            var open = client.connectBlocking(5, TimeUnit.SECONDS)
            for (i in 0 until 20) {
                if (open) break
                Thread.sleep(100)
                open = client.reconnectBlocking()
            }
            assertTrue(open)
            // The server records the page in onOpen, which may run just after the client returns.
            val packet = byteArrayOf(0x47, 1, 2, 3)
            var got: ByteArray? = null
            for (i in 0 until 50) {
                sender.sendData(packet)
                got = received.poll(100, TimeUnit.MILLISECONDS)
                if (got != null) break
            }
            assertArrayEquals(packet, got)
        } finally {
            client.closeBlocking()
            sender.release()
        }
    }
}
