/*
 * Keeps reading datagrams from the SSDP unicast socket and passes each one, as an SsdpResponse, to
 * ReceiverRegistry.dispatch. It matches the multicast loop step for step, differing only in the
 * socket it reads, and it ends only when ReceiverRegistry.ssdpSocket is found null.
 */
package app.ssdp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public final class UdpReceiveLoop implements Runnable
{
    @Override
    public final void run() {
        while (true) {
            final SsdpSocket ssdpSocket = ReceiverRegistry.ssdpSocket;
            // The shared field is re-read each pass, so setting it to null ends this thread after
            // the pending receive.
            if (ssdpSocket == null) {
                return;
            }
            try {
                final ReceiverRegistry registry = ReceiverRegistry.INSTANCE;
                final Object charset = SsdpResponse.ASCII_CHARSET;
                // Payloads over 1024 bytes are truncated by receive.
                final byte[] buffer = new byte[1024];
                final DatagramPacket packet = new DatagramPacket(buffer, 1024);
                final DatagramSocket socket = ssdpSocket.unicastSocket;
                if (socket != null) {
                    socket.receive(packet);
                }
                ReceiverRegistry.dispatch(new SsdpResponse(packet));
            }
            catch (Exception e) {}
        }
    }
}
