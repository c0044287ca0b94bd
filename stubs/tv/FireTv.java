// Stands in for an Amazon Fire TV (a device, not rebuilt): its DIAL server on port 8009 (description, the launch of
// the remote service) and the remote service's HTTPS API on port 8080 (self-signed, made at start by the JDK's keytool):
// PIN pairing (/v1/FireTV/pin/display, /pin/verify) that hands out a client token, then its properties, keys, text and media actions,
// its installed apps (/v1/FireTV/apps) and the launch of one (/v1/FireTV/app/<appId>, printed).
package tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;


public final class FireTv extends HttpTv {
    private HttpWsServer remoteApi;
    private volatile boolean remoteRunning;
    private volatile String clientToken;
    private int volume = 10;
    /** Whether the set takes volume keys (its HDMI-CEC control of the TV), as its properties report. */
    public volatile boolean volumeSupport = true;
    /** The installed apps: name by app id. */
    private final Map<String, String> apps = new LinkedHashMap<>();
    /** Each line printed. */

    public FireTv() {
        super("Fire TV Stick", "127.0.0.5", 8009, "urn:schemas-upnp-org:device:tvdevice:1", "Amazon");
        apps.put("com.netflix.ninja", "Netflix");
        apps.put("com.amazon.avod", "Prime Video");
        apps.put("com.google.android.youtube.tv", "YouTube");
    }

    @Override
    protected String description() {
        return super.description().replace("<device>", "<device><deviceType>urn:schemas-upnp-org:device:tvdevice:1</deviceType>");
    }

    @Override
    public void start() throws Exception {
        super.start();
        remoteApi = new HttpWsServer(address, 8080, selfSignedTls(), this::remote);
    }

    @Override
    public void stop() {
        super.stop();
        if (remoteApi != null) remoteApi.close();
    }

    /** DIAL: launching FireTVRemote starts the remote service. */
    @Override
    protected NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        if (method.equals("POST") && path.equals("/apps/FireTVRemote")) {
            remoteRunning = true;
            print("launch FireTVRemote");
            return reply(201, "text/plain", "");
        }
        return reply(404, "text/plain", "not found");
    }

    private synchronized Object[] remote(HttpWsServer.Request request) {
        if (!remoteRunning) return new Object[] {503, "application/json", "{}"};
        if (request.path.equals("/v1/FireTV/pin/display")) {
            showPin();
            return new Object[] {200, "application/json", "{\"description\":\"OK\"}"};
        }
        if (request.path.equals("/v1/FireTV/pin/verify")) {
            String sent = JsonParser.parseString(request.body()).getAsJsonObject().get("pin").getAsString();
            if (pin == null || !pin.equals(sent)) {
                print("wrong PIN " + sent);
                return new Object[] {400, "application/json", "{\"description\":\"Invalid PIN\"}"};
            }
            clientToken = UUID.randomUUID().toString();
            print("paired");
            return new Object[] {200, "application/json", "{\"description\":\"" + clientToken + "\"}"};
        }
        if (clientToken == null || !clientToken.equals(request.headers.get("x-client-token"))) {
            return new Object[] {403, "application/json", "{\"description\":\"Unauthorized\"}"};
        }
        String action = request.query.startsWith("action=") ? request.query.substring(7) : "";
        if (request.path.equals("/v1/FireTV") && !action.isEmpty()) {
            key(action);
            if (action.startsWith("volume_")) print("volume " + (volume += action.equals("volume_up") ? 1 : -1));
            return new Object[] {200, "application/json", "{\"description\":\"OK\"}"};
        }
        if (request.path.equals("/v1/FireTV/text")) {
            print("text " + request.body());
            return new Object[] {200, "application/json", "{\"description\":\"OK\"}"};
        }
        if (request.path.equals("/v1/media")) {
            key(("media " + action + " " + request.body()).trim());
            return new Object[] {200, "application/json", "{\"description\":\"OK\"}"};
        }
        if (request.path.equals("/v1/FireTV/properties")) {
            return new Object[] {200, "application/json", "{\"volumeSupport\":\"" + (volumeSupport ? "Supported" : "NotSupported") + "\"}"};
        }
        if (request.path.equals("/v1/FireTV/apps")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> app : apps.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("appId", app.getKey());
                entry.addProperty("name", app.getValue());
                list.add(entry);
            }
            return new Object[] {200, "application/json", list.toString()};
        }
        if (request.path.startsWith("/v1/FireTV/app/")) {
            String id = request.path.substring(15);
            if (!apps.containsKey(id)) return new Object[] {404, "application/json", "{\"description\":\"No such app\"}"};
            print("launch " + apps.get(id) + " (" + id + ")");
            return new Object[] {200, "application/json", "{\"description\":\"OK\"}"};
        }
        return null;
    }
}
