package app.ssdp

import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketAddress

/**
 * Sets up SSDP sockets for the interface that owns localAddress; multicast port 1900 is bound in
 * every case.
 */
internal class SsdpSocket(val localAddress:InetAddress) {
    var networkInterface:NetworkInterface? = null
    @JvmField var multicastSocket: MulticastSocket
    @JvmField var unicastSocket: DatagramSocket
    // The "ssdp.address" and "ssdp.port" settings point the search elsewhere (the tests point it at this machine).
    val multicastGroup: InetSocketAddress =
        InetSocketAddress(System.getProperty("ssdp.address", "239.255.255.250"), Integer.getInteger("ssdp.port", 1900))

    init {
        multicastSocket=MulticastSocket(1900)
        // Created unbound so that address reuse can be turned on before bind.
        unicastSocket = DatagramSocket(null as SocketAddress?)
        try {
            networkInterface= NetworkInterface.getByInetAddress(localAddress)
        } catch (e: Exception) {

        }
        val iFace = networkInterface
        // If no interface matches localAddress, the group is not joined and the unicast socket
        // stays unbound.
        if (iFace != null) {
            try {
                // A setting that points the search at one machine leaves no group to join.
                if (multicastGroup.address.isMulticastAddress) multicastSocket?.joinGroup(multicastGroup, iFace)
                unicastSocket?.setReuseAddress(true)
                unicastSocket?.bind(InetSocketAddress(localAddress, 0))
            } catch (e: Exception) {
                multicastSocket.close()
                unicastSocket.close()
                throw e
            }
        }
    }
}
