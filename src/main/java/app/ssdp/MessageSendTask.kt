/*
 * Timer task that sends its message as a UTF-8 datagram to the multicast group through the shared
 * socket's unicast side.
 */
package app.ssdp

import java.net.DatagramPacket
import java.util.TimerTask

internal class MessageSendTask(private val message: String) : TimerTask() {
    override fun run() {
        try {
            // No socket or an empty message sends nothing, and send errors are swallowed.
            ReceiverRegistry.ssdpSocket?.let {
                if (!message.isNullOrEmpty()) {
                    it.unicastSocket?.send(
                        DatagramPacket(
                            message.toByteArray(Charsets.UTF_8),
                            message.length,
                            it.multicastGroup
                        )
                    )
                }
            }
        } catch (e: Exception) {

        }

    }
}
