// Stands in for the web server inside a TV: a small HTTP/1.1 server on one address and port that also takes
// websocket upgrades (RFC 6455 text frames), in plain text or over TLS, for the stand-in TVs of this folder.
package tv;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class HttpWsServer {
    /** One HTTP request: method, path (without query), query, headers (lower-case names) and body. */
    public static final class Request {
        public String method;
        public String path;
        public String query = "";
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        public String body() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** An open websocket; send() writes one text frame. */
    public static final class Ws {
        private final OutputStream out;
        public final Request request;

        Ws(OutputStream out, Request request) {
            this.out = out;
            this.request = request;
        }

        public synchronized void send(String text) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            try {
                out.write(0x81);
                if (data.length < 126) {
                    out.write(data.length);
                } else {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length & 0xff);
                }
                out.write(data);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public interface Handler {
        /** The reply to a plain request: {status, content type, body} and optionally a cookie to set; null gives 404. */
        Object[] http(Request request) throws Exception;

        /** A websocket opened at request's path. */
        default void open(Ws ws) {
        }

        /** A text frame received on ws. */
        default void text(Ws ws, String text) {
        }
    }

    private final ServerSocket server;
    private final Handler handler;

    /** Listens on address:port (TLS when ssl is not null) and serves each connection on its own thread. */
    public HttpWsServer(String address, int port, SSLContext ssl, Handler handler) throws IOException {
        this.handler = handler;
        server = ssl == null ? new ServerSocket() : ssl.getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable body) {
        Thread t = new Thread(body, "tv-http");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Request request;
            while ((request = read(in)) != null) {
                if ("websocket".equalsIgnoreCase(request.headers.get("upgrade"))) {
                    upgrade(request, in, out);
                    return;
                }
                Object[] reply;
                try {
                    reply = handler.http(request);
                } catch (Exception e) {
                    reply = new Object[] {500, "text/plain", String.valueOf(e)};
                }
                if (reply == null) reply = new Object[] {404, "text/plain", "not found"};
                byte[] body = reply[2] instanceof byte[] ? (byte[]) reply[2]
                        : String.valueOf(reply[2]).getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 " + reply[0] + " " + (((Integer) reply[0]) < 300 ? "OK" : "Error") + "\r\n"
                        + "Content-Type: " + reply[1] + "\r\nContent-Length: " + body.length + "\r\n"
                        + (reply.length > 3 ? "Set-Cookie: " + reply[3] + "; Path=/\r\n" : "") + "\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
                if ("close".equalsIgnoreCase(request.headers.get("connection"))) return;
            }
        } catch (Exception ignored) {
        }
    }

    private static Request read(DataInputStream in) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) return null;
        String[] parts = line.split(" ");
        Request request = new Request();
        request.method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        int q = target.indexOf('?');
        request.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) request.query = target.substring(q + 1);
        while (!(line = line(in)).isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        String length = request.headers.get("content-length");
        if (length != null) {
            request.body = new byte[Integer.parseInt(length)];
            in.readFully(request.body);
        }
        return request;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') buf.write(c);
        }
        if (c < 0 && buf.size() == 0) return null;
        return buf.toString("UTF-8");
    }

    private void upgrade(Request request, DataInputStream in, OutputStream out) throws Exception {
        String key = request.headers.get("sec-websocket-key");
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        String protocol = request.headers.get("sec-websocket-protocol");
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n"
                + (protocol == null ? "" : "Sec-WebSocket-Protocol: " + protocol + "\r\n") + "\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.flush();
        Ws ws = new Ws(out, request);
        handler.open(ws);
        while (true) {
            int head = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            long length = second & 0x7f;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) in.readFully(mask);
            byte[] data = new byte[(int) length];
            in.readFully(data);
            for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
            int opcode = head & 0x0f;
            if (opcode == 8) return;
            if (opcode == 1) handler.text(ws, new String(data, StandardCharsets.UTF_8));
        }
    }
}
