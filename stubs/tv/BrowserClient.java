// Stands in for a TV's web browser (a device, not rebuilt) on 127.0.0.14: it loads the phone's mirror receiver page
// and does what the page's script does: opens the control socket and the stream socket on the ports the page names,
// sends its browser info, counts the MPEG-TS stream (each video picture is a frame), says when play started and
// prints each frame it receives.
package tv;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.SocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class BrowserClient extends StandInTv {
    public volatile int frames;
    public volatile long bytes;
    public volatile boolean ended;
    private WebSocketClient control, stream;

    public BrowserClient() {
        super("Web browser", "127.0.0.14");
    }

    @Override
    public void start() {
    }

    /** Opens the page at url (http://host:port/path) as the browser's address bar would. */
    public void open(String url) throws Exception {
        URI page = URI.create(url);
        String html;
        try (Socket socket = socket()) {
            socket.connect(new InetSocketAddress(page.getHost(), page.getPort()));
            OutputStream out = socket.getOutputStream();
            String path = page.getRawPath().isEmpty() ? "/" : page.getRawPath();
            out.write(("GET " + path + " HTTP/1.0\r\nHost: " + page.getHost() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            InputStream in = socket.getInputStream();
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        print("loaded " + url);
        Matcher ports = Pattern.compile("CONTROL_PORT = (\\d+), STREAM_PORT = (\\d+)").matcher(html);
        if (!ports.find()) throw new IllegalStateException("no receiver page at " + url);
        control = new WebSocketClient(URI.create("ws://" + page.getHost() + ":" + ports.group(1))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send("{\"type\":\"browserInfo\",\"ua\":\"Mozilla/5.0 (Web0S; Linux/SmartTV) Chrome/87.0\","
                        + "\"browser\":{\"name\":\"Chrome\",\"version\":\"87.0\"}}");
            }

            @Override
            public void onMessage(String message) {
                print("control: " + message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                ended = true;
                print("mirroring ended");
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        stream = new WebSocketClient(URI.create("ws://" + page.getHost() + ":" + ports.group(2))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onMessage(ByteBuffer data) {
                bytes += data.remaining();
                for (int i = data.position(); i + 188 <= data.limit(); i += 188) {
                    boolean unitStart = (data.get(i + 1) & 0x40) != 0;
                    int pid = (data.get(i + 1) & 0x1F) << 8 | (data.get(i + 2) & 0xFF);
                    if (data.get(i) == 0x47 && unitStart && pid == 0x100) {
                        if (frames++ == 0) control.send("{\"type\":\"playerStarted\"}");
                        print("frame " + frames + " (" + bytes + " bytes of MPEG-TS)");
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        for (WebSocketClient client : new WebSocketClient[] {control, stream}) {
            client.setSocketFactory(new SocketFactory() {
                @Override
                public Socket createSocket() throws java.io.IOException {
                    return socket();
                }

                @Override
                public Socket createSocket(String host, int port) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress local, int localPort) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Socket createSocket(InetAddress host, int port) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress local, int localPort) {
                    throw new UnsupportedOperationException();
                }
            });
            client.connectBlocking();
        }
    }

    /** A socket from this TV's own address. */
    private Socket socket() throws java.io.IOException {
        Socket socket = new Socket();
        socket.bind(new InetSocketAddress(address, 0));
        return socket;
    }

    @Override
    public void stop() {
        for (WebSocketClient client : new WebSocketClient[] {control, stream}) if (client != null) client.close();
    }
}
