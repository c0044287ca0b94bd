// Stands in for a Roku TV (a device, not rebuilt): SSDP target roku:ecp, its description on HTTP 8060, the ECP-2
// session websocket at /ecp-session (challenge, then JSON requests answered from its own state) and /query/icon; its
// media player (an ECP input to channel 15985) fetches the URL it is given, an HLS playlist's segments too.
package tv;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class RokuTv extends StandInTv {
    public static final int PORT = 8060;
    /** Installed channels by id. */
    final Map<String, String> apps = new LinkedHashMap<>();
    String activeApp = "";
    String powerMode = "PowerOn";
    int volume = 20;
    final StringBuilder text = new StringBuilder();
    /** The media player's URL; empty while it is closed. */
    String mediaUrl = "";
    private HttpWsServer server;

    public RokuTv() {
        super("Roku Living Room", "127.0.0.2");
        apps.put("12", "Netflix");
        apps.put("837", "YouTube");
        apps.put("2285", "Hulu");
    }

    @Override
    public List<String> searchTargets() {
        return Collections.singletonList("roku:ecp");
    }

    @Override
    public String location() {
        return "http://" + address + ":" + PORT + "/";
    }

    @Override
    public void start() throws Exception {
        server = new HttpWsServer(address, PORT, null, new HttpWsServer.Handler() {
            @Override
            public Object[] http(HttpWsServer.Request r) throws Exception {
                if (r.path.equals("/")) return new Object[] {200, "text/xml", description()};
                if (r.path.startsWith("/query/icon/")) return new Object[] {200, "image/png", icon(r.path.substring(12))};
                return null;
            }

            @Override
            public void open(HttpWsServer.Ws ws) {
                JsonObject challenge = new JsonObject();
                challenge.addProperty("notify", "authenticate");
                challenge.addProperty("param-challenge", UUID.randomUUID().toString());
                ws.send(challenge.toString());
            }

            @Override
            public void text(HttpWsServer.Ws ws, String message) {
                ws.send(answer(JsonParser.parseString(message).getAsJsonObject()).toString());
            }
        });
    }

    @Override
    public void stop() {
        if (server != null) server.close();
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:roku-com:device:player:1-0</deviceType><friendlyName>" + name + "</friendlyName>"
                + "<manufacturer>Roku</manufacturer><modelName>Roku TV</modelName><modelNumber>7000X</modelNumber>"
                + "<UDN>uuid:" + uuid() + "</UDN><serviceList><service><serviceType>urn:roku-com:service:ecp:1</serviceType>"
                + "<serviceId>urn:roku-com:serviceId:ecp1-0</serviceId><controlURL/><eventSubURL/><SCPDURL>ecp_SCPD.xml</SCPDURL>"
                + "</service></serviceList></device></root>";
    }

    /** One reply to one ECP-2 request, from the TV's own state. */
    synchronized JsonObject answer(JsonObject request) {
        String kind = get(request, "request");
        JsonObject reply = new JsonObject();
        reply.addProperty("response", kind);
        reply.addProperty("response-id", get(request, "request-id"));
        reply.addProperty("status", "200");
        switch (kind) {
            case "authenticate":
                // The app's answer is computed with a constant the TV and app share; it is taken as given.
                if (get(request, "param-response").isEmpty()) reply.addProperty("status", "401");
                print("session authenticated");
                break;
            case "query-device-info":
                content(reply, "text/xml; charset=\"utf-8\"", "<device-info><udn>" + uuid() + "</udn>"
                        + "<vendor-name>Roku</vendor-name><model-name>Roku TV</model-name><is-tv>true</is-tv>"
                        + "<friendly-device-name>" + name + "</friendly-device-name><software-version>11.5.0</software-version>"
                        + "<power-mode>" + powerMode + "</power-mode></device-info>");
                break;
            case "query-apps":
                StringBuilder xml = new StringBuilder("<apps>");
                for (Map.Entry<String, String> app : apps.entrySet()) {
                    xml.append("<app id=\"").append(app.getKey()).append("\" type=\"appl\" version=\"1.0\">")
                            .append(app.getValue()).append("</app>");
                }
                content(reply, "text/xml; charset=\"utf-8\"", xml.append("</apps>").toString());
                break;
            case "query-active-app":
                content(reply, "text/xml; charset=\"utf-8\"", "<active-app><app id=\"" + activeApp + "\">"
                        + apps.getOrDefault(activeApp, "Home") + "</app></active-app>");
                break;
            case "query-media-player":
                content(reply, "text/xml; charset=\"utf-8\"", "<player error=\"false\" state=\""
                        + (mediaUrl.isEmpty() ? "close" : "play") + "\"/>");
                break;
            case "query-textedit-state":
                content(reply, "application/json", "{\"textedit-state\":{\"textedit-id\":\"none\",\"max-length\":\"75\"}}");
                break;
            case "query-icon":
                reply.addProperty("content-type", "image/png");
                reply.addProperty("content-data", Base64.getEncoder().encodeToString(icon(get(request, "param-channel-id"))));
                break;
            case "key-press":
                key(get(request, "param-key"));
                break;
            case "launch":
                String id = get(request, "param-channel-id");
                if (!apps.containsKey(id)) {
                    reply.addProperty("status", "404");
                    break;
                }
                activeApp = id;
                print("launch " + apps.get(id) + " (" + id + ")");
                break;
            case "set-textedit-text":
                text.setLength(0);
                text.append(get(request, "param-text"));
                print("text \"" + text + "\"");
                break;
            case "input":
                JsonObject params = JsonParser.parseString(get(request, "param-params")).getAsJsonObject();
                if (!get(request, "param-channel-id").equals("15985")) {
                    reply.addProperty("status", "404");
                } else if (get(params, "a").equals("sta")) {
                    mediaUrl = get(params, "u");
                    print("input play " + get(params, "t") + " " + mediaUrl);
                    String url = mediaUrl;
                    Thread fetch = new Thread(() -> fetch(url), "roku-fetch");
                    fetch.setDaemon(true);
                    fetch.start();
                } else if (get(params, "a").equals("sto")) {
                    mediaUrl = "";
                    print("input stop");
                }
                break;
            case "request-events":
                break;
            default:
                reply.addProperty("status", "400");
        }
        return reply;
    }

    private void key(String key) {
        if (key.startsWith("Lit_")) {
            text.append(java.net.URLDecoder.decode(key.substring(4), StandardCharsets.UTF_8));
            print("key " + key + " text \"" + text + "\"");
            return;
        }
        switch (key) {
            case "Backspace":
                if (text.length() > 0) text.setLength(text.length() - 1);
                break;
            case "VolumeUp":
                volume = Math.min(100, volume + 1);
                break;
            case "VolumeDown":
                volume = Math.max(0, volume - 1);
                break;
            case "PowerOff":
            case "PowerOn":
                powerMode = key;
                break;
            case "Home":
                activeApp = "";
                break;
            default:
        }
        print("key " + key + (key.startsWith("Volume") ? " volume " + volume : ""));
    }

    /** Fetches the media as the player would; an HLS playlist's segments are fetched in turn. */
    private void fetch(String url) {
        try {
            byte[] data = get(url);
            print("fetch " + new URL(url).getPath() + " " + data.length);
            String body = new String(data, StandardCharsets.UTF_8);
            if (!body.startsWith("#EXTM3U")) return;
            for (String line : body.split("\r?\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                URL segment = new URL(new URL(url), line);
                print("fetch " + segment.getPath() + " " + get(segment.toString()).length);
            }
        } catch (Exception e) {
            print("fetch failed " + url + ": " + e);
        }
    }

    private static byte[] get(String url) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    private static void content(JsonObject reply, String type, String body) {
        reply.addProperty("content-type", type);
        reply.addProperty("content-data", Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8)));
    }

    static String get(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** A plain square icon, its colour from the channel id. */
    static byte[] icon(String id) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.7f, 0.8f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException ignored) {
        }
        return out.toByteArray();
    }
}
