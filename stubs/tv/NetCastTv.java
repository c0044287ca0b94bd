// Stands in for an LG NetCast TV (a device, not rebuilt): UDAP over HTTP on port 8080; pairs by the key it shows,
// then takes HandleKeyInput commands (virtual key codes) and keeps its volume, and HandleTouchMove / HandleTouchClick
// for its pointer.
package tv;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NetCastTv extends HttpTv {
    private boolean paired;
    private int volume = 10;

    public NetCastTv() {
        super("LG NetCast TV", "127.0.0.7", 8080, "urn:schemas-udap:service:netrcu:1", "LG Electronics");
    }

    @Override
    protected synchronized NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        String name = tag(body, "name");
        if (path.equals("/udap/api/pairing") && "showKey".equals(name)) {
            showPin();
            return reply(200, "text/xml", "");
        }
        if (path.equals("/udap/api/pairing") && "hello".equals(name)) {
            paired = pin != null && pin.equals(tag(body, "value"));
            print(paired ? "paired" : "wrong pairing key");
            return reply(paired ? 200 : 401, "text/xml", "");
        }
        if (path.equals("/udap/api/command") && "HandleKeyInput".equals(name)) {
            if (!paired) return reply(401, "text/xml", "");
            String code = tag(body, "value");
            key(code);
            if ("24".equals(code) || "25".equals(code)) print("volume " + (volume += "24".equals(code) ? 1 : -1));
            return reply(200, "text/xml", "");
        }
        if (path.equals("/udap/api/command") && ("HandleTouchMove".equals(name) || "HandleTouchClick".equals(name))) {
            if (!paired) return reply(401, "text/xml", "");
            key("HandleTouchMove".equals(name) ? "move " + tag(body, "x") + " " + tag(body, "y") : "click");
            return reply(200, "text/xml", "");
        }
        return reply(404, "text/xml", "");
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
