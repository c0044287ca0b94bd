// Stands in for Connect SDK: finds devices by SSDP (M-SEARCH over UDP, then the UPnP description at LOCATION).
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.discovery.DiscoveryProviderListener;
import com.connectsdk.discovery.provider.ssdp.Service;
import com.connectsdk.service.config.ServiceDescription;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
    /** Where M-SEARCH requests go: the SSDP multicast group unless set otherwise. */
    public static String searchAddress = System.getProperty("ssdp.address", "239.255.255.250");
    public static int searchPort = 1900;
    public static long searchIntervalMs = 10000;
    public static long serviceTimeoutMs = 60000;

    private final Context context;
    private final List<DiscoveryFilter> filters = new CopyOnWriteArrayList<DiscoveryFilter>();
    private final List<DiscoveryProviderListener> listeners = new CopyOnWriteArrayList<DiscoveryProviderListener>();
    /** Found services by "uuid|search target". */
    private final Map<String, ServiceDescription> found = new ConcurrentHashMap<String, ServiceDescription>();
    private final Map<String, Boolean> pending = new ConcurrentHashMap<String, Boolean>();
    private volatile DatagramSocket socket;
    private Thread searchThread;
    private Thread receiveThread;

    public SSDPDiscoveryProvider(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void start() {
        if (socket != null) return;
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            return;
        }
        final DatagramSocket sock = socket;
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[8192];
                while (!sock.isClosed()) {
                    try {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        sock.receive(packet);
                        handleResponse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8),
                                packet.getAddress().getHostAddress());
                    } catch (Exception e) {
                        if (sock.isClosed()) return;
                    }
                }
            }
        }, "SSDP receive");
        searchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!sock.isClosed()) {
                    sendSearch(sock);
                    dropStale();
                    try {
                        Thread.sleep(searchIntervalMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "SSDP search");
        receiveThread.setDaemon(true);
        searchThread.setDaemon(true);
        receiveThread.start();
        searchThread.start();
    }

    @Override
    public synchronized void stop() {
        if (socket != null) socket.close();
        socket = null;
        if (searchThread != null) searchThread.interrupt();
        searchThread = null;
        receiveThread = null;
    }

    @Override
    public void addListener(DiscoveryProviderListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DiscoveryProviderListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addDeviceFilter(DiscoveryFilter filter) {
        if (filter != null && filter.getServiceFilter() != null) filters.add(filter);
    }

    private void sendSearch(DatagramSocket sock) {
        for (DiscoveryFilter filter : filters) {
            String message = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + searchAddress + ":" + searchPort + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 5\r\n"
                    + "ST: " + filter.getServiceFilter() + "\r\n\r\n";
            byte[] data = message.getBytes(StandardCharsets.UTF_8);
            try {
                sock.send(new DatagramPacket(data, data.length, InetAddress.getByName(searchAddress), searchPort));
            } catch (Exception ignored) {
            }
        }
    }

    static Map<String, String> parseHeaders(String message) {
        Map<String, String> headers = new HashMap<String, String>();
        String[] lines = message.split("\r?\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.US), lines[i].substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private void handleResponse(String message, final String ip) {
        if (!message.startsWith("HTTP/1.1 200") && !message.startsWith("NOTIFY")) return;
        final Map<String, String> headers = parseHeaders(message);
        String st = headers.containsKey("ST") ? headers.get("ST") : headers.get("NT");
        final String location = headers.get("LOCATION");
        String usn = headers.get("USN");
        if (st == null || location == null || usn == null) return;
        final List<DiscoveryFilter> matching = filtersFor(st);
        if (matching.isEmpty()) return;
        String uuid = usn;
        if (uuid.startsWith("uuid:")) uuid = uuid.substring(5);
        int end = uuid.indexOf("::");
        if (end >= 0) uuid = uuid.substring(0, end);
        final String key = uuid + "|" + st;
        boolean known = false;
        for (Map.Entry<String, ServiceDescription> entry : found.entrySet()) {
            if (entry.getKey().startsWith(key + "|")) {
                entry.getValue().setLastDetection(System.currentTimeMillis());
                known = true;
            }
        }
        if (known) return;
        if (pending.put(key, Boolean.TRUE) != null) return;
        final String deviceUuid = uuid;
        final String searchTarget = st;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String xml = fetch(location);
                    if (xml == null) return;
                    // Services sharing a search target (a media renderer) each get the device when
                    // their word is in it.
                    for (DiscoveryFilter filter : matching) {
                        ServiceDescription description = describe(xml, location, ip, deviceUuid, searchTarget, filter, headers);
                        if (description == null) continue;
                        found.put(key + "|" + filter.getServiceId(), description);
                        for (DiscoveryProviderListener listener : listeners) listener.onServiceAdded(SSDPDiscoveryProvider.this, description);
                    }
                } finally {
                    pending.remove(key);
                }
            }
        }, "SSDP describe").start();
    }

    private List<DiscoveryFilter> filtersFor(String st) {
        List<DiscoveryFilter> matching = new ArrayList<DiscoveryFilter>();
        for (DiscoveryFilter filter : filters) {
            if (filter.getServiceFilter().equalsIgnoreCase(st)) matching.add(filter);
        }
        return matching;
    }

    private static String fetch(String location) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private ServiceDescription describe(String xml, String location, String ip, String uuid, String st,
                                        DiscoveryFilter filter, Map<String, String> headers) {
        URL url;
        try {
            url = new URL(location);
        } catch (Exception e) {
            return null;
        }
        // The first word of the filter's name must appear in the description or the SERVER header, so
        // that a shared search target (a media renderer) only yields the devices of that service.
        String word = filter.getServiceId() == null ? null : filter.getServiceId().split(" ")[0];
        String server = headers.get("SERVER");
        if (word != null && !word.isEmpty()
                && !xml.toUpperCase(Locale.US).contains(word.toUpperCase(Locale.US))
                && (server == null || !server.toUpperCase(Locale.US).contains(word.toUpperCase(Locale.US)))) {
            return null;
        }
        ServiceDescription description = new ServiceDescription(st, uuid, ip);
        description.setPort(url.getPort() < 0 ? url.getDefaultPort() : url.getPort());
        description.setServiceID(filter.getServiceId());
        description.setLocationXML(xml);
        description.setLastDetection(System.currentTimeMillis());
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            Element root = doc.getDocumentElement();
            description.setFriendlyName(text(root, "friendlyName"));
            description.setManufacturer(text(root, "manufacturer"));
            description.setModelName(text(root, "modelName"));
            description.setModelNumber(text(root, "modelNumber"));
            description.setModelDescription(text(root, "modelDescription"));
            List<Service> services = new ArrayList<Service>();
            NodeList nodes = root.getElementsByTagName("service");
            String base = url.getProtocol() + "://" + url.getHost() + ":" + description.getPort();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                Service service = new Service();
                service.baseURL = base;
                service.serviceType = text(node, "serviceType");
                service.serviceId = text(node, "serviceId");
                service.SCPDURL = text(node, "SCPDURL");
                service.controlURL = text(node, "controlURL");
                service.eventSubURL = text(node, "eventSubURL");
                services.add(service);
            }
            description.setServiceList(services);
        } catch (Exception e) {
            return null;
        }
        return description;
    }

    private static String text(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    private void dropStale() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, ServiceDescription>> it = found.entrySet().iterator();
        while (it.hasNext()) {
            ServiceDescription description = it.next().getValue();
            if (now - description.getLastDetection() > serviceTimeoutMs) {
                it.remove();
                for (DiscoveryProviderListener listener : listeners) listener.onServiceRemoved(this, description);
            }
        }
    }
}
