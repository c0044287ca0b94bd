// Stands in for Connect SDK: one HTTP exchange with a device, including the UPnP SUBSCRIBE and UNSUBSCRIBE methods.
package com.connectsdk.etc.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class HttpConnection {
    public enum Method {
        GET, POST, PUT, DELETE, SUBSCRIBE, UNSUBSCRIBE
    }

    private final URI uri;
    private Method method = Method.GET;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
    private byte[] payload;
    private int responseCode;
    private String responseString;

    private HttpConnection(URI uri) {
        this.uri = uri;
    }

    public static HttpConnection newInstance(URI uri) {
        return new HttpConnection(uri);
    }

    public static HttpConnection newSubscriptionInstance(URI uri) {
        return new HttpConnection(uri);
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setPayload(String payload) {
        this.payload = payload.getBytes(StandardCharsets.UTF_8);
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /** Sends the request over a plain socket (HttpURLConnection refuses the UPnP methods). */
    public void execute() throws IOException {
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        if (uri.getRawQuery() != null && !uri.getRawQuery().isEmpty()) path += "?" + uri.getRawQuery();
        Socket socket = new Socket(uri.getHost(), port);
        try {
            socket.setSoTimeout(10000);
            StringBuilder request = new StringBuilder();
            request.append(method.name()).append(' ').append(path).append(" HTTP/1.1\r\n");
            request.append("Host: ").append(uri.getHost()).append(':').append(port).append("\r\n");
            request.append("Connection: close\r\n");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) request.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
            if (payload != null) request.append("Content-Length: ").append(payload.length).append("\r\n");
            request.append("\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            if (payload != null) out.write(payload);
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
            parse(buffer.toString("UTF-8"));
        } finally {
            socket.close();
        }
    }

    private void parse(String response) {
        int split = response.indexOf("\r\n\r\n");
        String head = split < 0 ? response : response.substring(0, split);
        responseString = split < 0 ? "" : response.substring(split + 4);
        String[] lines = head.split("\r\n");
        String[] status = lines[0].split(" ");
        responseCode = status.length > 1 ? Integer.parseInt(status[1]) : 0;
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) responseHeaders.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.US), lines[i].substring(colon + 1).trim());
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public String getErrorString() {
        return responseCode >= 400 ? responseString : null;
    }

    public String getResponseHeader(String name) {
        return responseHeaders.get(name.toLowerCase(Locale.US));
    }
}
