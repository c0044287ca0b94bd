// Stands in for a TV (a device, not rebuilt): the base of the stand-in TVs that answer over HTTP on their own loopback
// address, serving their UPnP description at /description.xml beside their control API.
package tv;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class HttpTv extends StandInTv {
    private final String searchTarget;
    private final String maker;
    protected final int port;
    private NanoHTTPD server;
    /** The PIN the TV shows while it pairs, or null. */
    public volatile String pin;
    /** Every key and volume step the TV has taken, in order. */
    public final List<String> keys = new CopyOnWriteArrayList<>();

    protected HttpTv(String name, String address, int port, String searchTarget, String maker) {
        super(name, address);
        this.port = port;
        this.searchTarget = searchTarget;
        this.maker = maker;
    }

    @Override
    public List<String> searchTargets() {
        return Collections.singletonList(searchTarget);
    }

    @Override
    public String location() {
        return "http://" + address + ":" + port + "/description.xml";
    }

    /** Answers one request to the TV's API: the method, path with query, body and headers (lower-case names). */
    protected abstract NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers);

    @Override
    public void start() throws Exception {
        server = new NanoHTTPD(address, port) {
            @Override
            public Response serve(IHTTPSession session) {
                String path = session.getUri() + (session.getQueryParameterString() == null ? "" : "?" + session.getQueryParameterString());
                if (path.equals("/description.xml")) return newFixedLengthResponse(Response.Status.OK, "text/xml", description());
                return answer(session.getMethod().name(), path, body(session), session.getHeaders());
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    @Override
    public void stop() {
        if (server != null) server.stop();
    }

    protected String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>" + name
                + "</friendlyName><manufacturer>" + maker + "</manufacturer><modelName>" + getClass().getSimpleName()
                + "</modelName><UDN>uuid:" + uuid() + "</UDN></device></root>";
    }

    private static String body(NanoHTTPD.IHTTPSession session) {
        String length = session.getHeaders().get("content-length");
        int n = length == null ? 0 : Integer.parseInt(length.trim());
        byte[] data = new byte[n];
        try {
            InputStream in = session.getInputStream();
            for (int read = 0; read < n; ) {
                int r = in.read(data, read, n - read);
                if (r < 0) break;
                read += r;
            }
        } catch (Exception e) {
            return "";
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    protected static NanoHTTPD.Response reply(int status, String mime, String body) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), mime, body);
    }

    /** Shows a new four-digit PIN on screen and returns it. */
    protected String showPin() {
        pin = String.format("%04d", new java.util.Random().nextInt(10000));
        print("pairing PIN shown: " + pin);
        return pin;
    }

    protected void key(String key) {
        keys.add(key);
        print("key " + key);
    }
}
