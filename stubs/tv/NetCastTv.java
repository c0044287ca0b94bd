// Stands in for an LG NetCast TV (a device, not rebuilt): UDAP over HTTP on port 8080; pairs by the key it shows,
// then takes HandleKeyInput commands (virtual key codes) and keeps its volume, and HandleTouchMove / HandleTouchClick
// for its pointer; lists its apps (list 2: premium, list 3: installed) and starts one on AppExecute.
package tv;

import fi.iki.elonen.NanoHTTPD;

import java.util.LinkedHashMap;
import java.util.Map;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NetCastTv extends HttpTv {
    private boolean paired;
    private int volume = 10;
    /** Its apps by list type, each auid to name. */
    private final Map<String, Map<String, String>> apps = new LinkedHashMap<>();

    public NetCastTv() {
        super("LG NetCast TV", "127.0.0.7", 8080, "urn:schemas-udap:service:netrcu:1", "LG Electronics");
        apps.put("2", new LinkedHashMap<>());
        apps.put("3", new LinkedHashMap<>());
        apps.get("2").put("0000000000000001", "Netflix");
        apps.get("3").put("0000000000000002", "Web Browser");
        apps.get("3").put("0000000000000003", "Media Link");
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
        if (path.startsWith("/udap/api/data?")) {
            if (!paired) return reply(401, "text/xml", "");
            Map<String, String> list = apps.getOrDefault(query(path, "type"), Map.of());
            if ("appnum_get".equals(query(path, "target"))) return data("<data><number>" + list.size() + "</number></data>");
            if (!"applist_get".equals(query(path, "target"))) return reply(404, "text/xml", "");
            StringBuilder entries = new StringBuilder();
            for (Map.Entry<String, String> app : list.entrySet().stream().skip(Long.parseLong(query(path, "index")))
                    .limit(Long.parseLong(query(path, "number"))).toList()) {
                entries.append("<data><auid>").append(app.getKey()).append("</auid><name>").append(app.getValue()).append("</name></data>");
            }
            return data(entries.toString());
        }
        if (path.equals("/udap/api/command") && "AppExecute".equals(name)) {
            if (!paired) return reply(401, "text/xml", "");
            String auid = tag(body, "auid");
            for (Map<String, String> list : apps.values()) {
                if (list.containsKey(auid)) {
                    keys.add("launch " + list.get(auid));
                    print("launch " + list.get(auid) + " (" + auid + ")");
                    return reply(200, "text/xml", "");
                }
            }
            return reply(404, "text/xml", "");
        }
        return reply(404, "text/xml", "");
    }

    private static NanoHTTPD.Response data(String entries) {
        return reply(200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><dataList name=\"data\">" + entries + "</dataList></envelope>");
    }

    private static String query(String path, String key) {
        Matcher m = Pattern.compile("[?&]" + key + "=([^&]*)").matcher(path);
        return m.find() ? m.group(1) : null;
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
