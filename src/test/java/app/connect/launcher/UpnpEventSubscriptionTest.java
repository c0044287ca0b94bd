package app.connect.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.connectsdk.discovery.provider.ssdp.Service;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** A DLNA renderer's event subscription goes to the TV as UPnP SUBSCRIBE / UNSUBSCRIBE requests. */
public class UpnpEventSubscriptionTest {
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private ServerSocket server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    private DLNAService renderer() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder head = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null && !line.isEmpty()) head.append(line).append('\n');
                    requests.add(head.toString());
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nSID: uuid:sid-1\r\nContent-Length: 0\r\n\r\n"
                            .getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        ServiceDescription description = new ServiceDescription("urn:schemas-upnp-org:device:MediaRenderer:1", "uuid-tv", "127.0.0.1");
        description.setPort(server.getLocalPort());
        Service service = new Service();
        service.serviceType = AV_TRANSPORT;
        service.eventSubURL = "/AVTransport/event";
        description.setServiceList(Collections.singletonList(service));
        DLNAService dlna = new DLNAService(description, new ServiceConfig(description));
        dlna.subscriptionIds.put(AV_TRANSPORT, "uuid:sid-1");
        return dlna;
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
    }

    @Test
    public void subscribeRenewsTheEventSubscription() throws Exception {
        DLNAService dlna = renderer();
        new SubscribeTask(dlna).run();
        String request = requests.poll(5, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("SUBSCRIBE /AVTransport/event HTTP/1.1\n"));
        assertTrue(request, request.contains("TIMEOUT: Second-300\n"));
        assertTrue(request, request.contains("SID: uuid:sid-1\n"));
    }

    @Test
    public void unsubscribeDropsTheSubscriptionTheTvAccepted() throws Exception {
        DLNAService dlna = renderer();
        new UnsubscribeTask(dlna).run();
        String request = requests.poll(5, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("UNSUBSCRIBE /AVTransport/event HTTP/1.1\n"));
        assertTrue(request, request.contains("SID: uuid:sid-1\n"));
        assertFalse(dlna.subscriptionIds.containsKey(AV_TRANSPORT));
    }
}
