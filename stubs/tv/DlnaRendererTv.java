// Stands in for a DLNA/UPnP media renderer TV (a device, not rebuilt): answers SSDP for MediaRenderer, serves its
// description, AVTransport (SetAVTransportURI, Play, Pause, Stop, Seek, GetPositionInfo, GetTransportInfo) and
// RenderingControl (SetVolume, GetVolume, SetMute, GetMute) over SOAP; fetches each media URL it is handed and prints
// its path and byte count (and, for an HLS playlist, each segment it lists). The set is made by LG (an LG set's
// renderer): the app lists no renderer of unknown make.
package tv;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlnaRendererTv extends StandInTv {
    public static final int PORT = 49152;
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    /** Each line printed, in order (what the TV received and fetched). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final int port;
    private final String friendlyName;
    private NanoHTTPD http;
    private String uri = "";
    private String state = "NO_MEDIA_PRESENT";
    private long positionMs;
    private long playingSince;
    private int volume = 20;
    private boolean mute;

    public DlnaRendererTv() {
        this("127.0.0.13", PORT);
    }

    public DlnaRendererTv(String address, int port) {
        this(address, port, "Living Room Renderer");
    }

    /** A renderer built into a TV, which it names as the TV does. */
    public DlnaRendererTv(String address, int port, String friendlyName) {
        super("DLNA renderer", address);
        this.port = port;
        this.friendlyName = friendlyName;
    }

    @Override
    public List<String> searchTargets() {
        return Arrays.asList("urn:schemas-upnp-org:device:MediaRenderer:1", AV_TRANSPORT, RENDERING_CONTROL);
    }

    @Override
    public String location() {
        return "http://" + address + ":" + http.getListeningPort() + "/description.xml";
    }

    @Override
    public void start() throws Exception {
        http = new NanoHTTPD(address, port) {
            @Override
            public Response serve(IHTTPSession session) {
                return DlnaRendererTv.this.serve(session);
            }
        };
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    @Override
    public void stop() {
        if (http != null) http.stop();
    }

    @Override
    protected void print(String what) {
        received.add(what);
        super.print(what);
    }

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri();
        if (path.equals("/description.xml")) return xml(description());
        String body = "";
        try {
            Map<String, String> files = new HashMap<>();
            session.parseBody(files);
            body = files.containsKey("postData") ? files.get("postData") : "";
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain", "");
        }
        String soapAction = String.valueOf(session.getHeaders().get("soapaction")).replace("\"", "");
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        String service = path.startsWith("/AVTransport") ? AV_TRANSPORT : path.startsWith("/RenderingControl") ? RENDERING_CONTROL : null;
        if (service == null) return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
        String out = service.equals(AV_TRANSPORT) ? transport(action, body) : rendering(action, body);
        if (out == null) {
            print("unknown action " + action);
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/xml", fault());
        }
        return xml("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:"
                + action + "Response xmlns:u=\"" + service + "\">" + out + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    private synchronized String transport(String action, String body) {
        switch (action) {
            case "SetAVTransportURI":
                uri = unescape(arg(body, "CurrentURI"));
                state = "STOPPED";
                positionMs = 0;
                print("SetAVTransportURI " + uri);
                final String fetched = uri;
                Thread fetch = new Thread(() -> fetch(fetched), "dlna-fetch");
                fetch.setDaemon(true);
                fetch.start();
                return "";
            case "Play":
                if (!state.equals("PLAYING")) playingSince = System.currentTimeMillis();
                state = "PLAYING";
                print("Play");
                return "";
            case "Pause":
                positionMs = position();
                state = "PAUSED_PLAYBACK";
                print("Pause");
                return "";
            case "Stop":
                state = "STOPPED";
                positionMs = 0;
                print("Stop");
                return "";
            case "Seek":
                String target = arg(body, "Target");
                positionMs = parseTime(target);
                playingSince = System.currentTimeMillis();
                print("Seek " + target);
                return "";
            case "GetPositionInfo":
                return "<Track>1</Track><TrackDuration>0:00:00</TrackDuration><TrackURI>" + escape(uri) + "</TrackURI>"
                        + "<RelTime>" + formatTime(position()) + "</RelTime><AbsTime>" + formatTime(position()) + "</AbsTime>";
            case "GetTransportInfo":
                return "<CurrentTransportState>" + state + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
            default:
                return null;
        }
    }

    private synchronized String rendering(String action, String body) {
        switch (action) {
            case "SetVolume":
                volume = Integer.parseInt(arg(body, "DesiredVolume").trim());
                print("SetVolume " + volume);
                return "";
            case "GetVolume":
                return "<CurrentVolume>" + volume + "</CurrentVolume>";
            case "SetMute":
                mute = arg(body, "DesiredMute").trim().matches("1|true");
                print("SetMute " + mute);
                return "";
            case "GetMute":
                return "<CurrentMute>" + (mute ? 1 : 0) + "</CurrentMute>";
            default:
                return null;
        }
    }

    private long position() {
        return state.equals("PLAYING") ? positionMs + System.currentTimeMillis() - playingSince : positionMs;
    }

    /** Fetches the media as a player would; an HLS playlist's segments are fetched in turn. */
    private void fetch(String url) {
        try {
            byte[] data = get(url);
            print("fetched " + new URL(url).getPath() + " " + data.length + " bytes");
            String text = new String(data, 0, Math.min(data.length, 7), StandardCharsets.UTF_8);
            if (!text.equals("#EXTM3U")) return;
            for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                URL segment = new URL(new URL(url), line);
                print("segment " + segment.getPath() + " " + get(segment.toString()).length + " bytes");
            }
        } catch (Exception e) {
            print("fetch failed " + url + ": " + e);
        }
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major>"
                + "<minor>0</minor></specVersion><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + friendlyName + "</friendlyName><manufacturer>LG Electronics</manufacturer>"
                + "<modelName>DLNA Renderer</modelName><modelNumber>1</modelNumber><UDN>uuid:" + uuid() + "</UDN><serviceList>"
                + service(AV_TRANSPORT, "AVTransport") + service(RENDERING_CONTROL, "RenderingControl")
                + "</serviceList></device></root>";
    }

    private static String service(String type, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<SCPDURL>/" + name + "/scpd.xml</SCPDURL><controlURL>/" + name + "/control</controlURL>"
                + "<eventSubURL>/" + name + "/event</eventSubURL></service>";
    }

    private static NanoHTTPD.Response xml(String text) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/xml; charset=\"utf-8\"", text);
    }

    private static String fault() {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError>"
                + "<errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError></detail>"
                + "</s:Fault></s:Body></s:Envelope>";
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + "[^>]*>(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static long parseTime(String time) {
        String[] parts = time.trim().split(":");
        double seconds = 0;
        for (String part : parts) seconds = seconds * 60 + Double.parseDouble(part);
        return (long) (seconds * 1000);
    }

    static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
