// Stands in for the TVs' side of SSDP: answers the app's M-SEARCH (sent where the ssdp.address setting points) for
// each stand-in TV that serves the search target, from that TV's own loopback address.
package tv;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SsdpResponder {
    private final DatagramSocket socket;
    private final List<StandInTv> tvs = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1:port (0: any free port; the app searches on 1900 unless told otherwise). */
    public SsdpResponder(int port) throws java.io.IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this::serve, "ssdp-responder");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void add(StandInTv tv) {
        tvs.add(tv);
    }

    private void serve() {
        byte[] buf = new byte[4096];
        while (!socket.isClosed()) {
            try {
                DatagramPacket search = new DatagramPacket(buf, buf.length);
                socket.receive(search);
                String st = header(new String(buf, 0, search.getLength(), StandardCharsets.UTF_8), "ST");
                if (st == null) continue;
                for (StandInTv tv : tvs) {
                    for (String target : tv.searchTargets()) {
                        if (!st.equals(target) && !st.equals("ssdp:all")) continue;
                        String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: " + target + "\r\n"
                                + "LOCATION: " + tv.location() + "\r\nSERVER: Linux UPnP/1.0\r\n"
                                + "USN: uuid:" + tv.uuid() + "::" + target + "\r\n\r\n";
                        byte[] data = reply.getBytes(StandardCharsets.UTF_8);
                        try (DatagramSocket out = new DatagramSocket(new InetSocketAddress(tv.address(), 0))) {
                            out.send(new DatagramPacket(data, data.length, search.getSocketAddress()));
                        }
                    }
                }
            } catch (Exception e) {
                if (socket.isClosed()) return;
            }
        }
    }

    static String header(String message, String name) {
        for (String line : message.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    public void close() {
        socket.close();
    }
}
