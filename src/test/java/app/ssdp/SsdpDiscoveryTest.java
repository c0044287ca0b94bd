package app.ssdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An SSDP reply on loopback becomes a described device in the registry and reaches its listeners. */
@RunWith(RobolectricTestRunner.class)
public class SsdpDiscoveryTest {
    private static final String XML = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
            + "<deviceType>urn:roku-com:device:player:1-0</deviceType><friendlyName>Living Room</friendlyName>"
            + "<manufacturer>Roku</manufacturer><modelName>Roku Ultra</modelName><modelNumber>4800X</modelNumber>"
            + "<UDN>uuid:abc</UDN></device></root>";

    private ServerSocket server;
    private final List<DeviceDescription> found = new ArrayList<>();
    private final DeviceListener listener = found::add;

    private int serveDescription() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[2048]);
                    byte[] body = XML.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                } catch (Exception ignored) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    private static SsdpResponse reply(String st, int port, String usn) {
        byte[] data = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=3600\r\nST: " + st + "\r\nLOCATION: http://127.0.0.1:"
                + port + "/\r\nUSN: " + usn + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
        return new SsdpResponse(new DatagramPacket(data, data.length));
    }

    @After
    public void tearDown() throws Exception {
        ReceiverRegistry.INSTANCE.getDeviceListeners().remove(listener);
        ReceiverRegistry.INSTANCE.getServiceTypes().clear();
        ReceiverRegistry.devices.clear();
        if (server != null) server.close();
    }

    @Test
    public void replyOfRegisteredTargetIsDescribedAndAnnouncedOnce() throws Exception {
        int port = serveDescription();
        ReceiverRegistry.INSTANCE.getServiceTypes().add("roku:ecp");
        ReceiverRegistry.INSTANCE.getDeviceListeners().add(listener);

        ReceiverRegistry.dispatch(reply("roku:ecp", port, "uuid:roku:ecp:X123"));
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        DeviceDescription device = ReceiverRegistry.devices.get("uuid:roku:ecp:X123");
        assertEquals("Living Room", device.getFriendlyName());
        assertEquals("Roku Ultra", device.getModelName());
        assertEquals("127.0.0.1", device.getHost());
        assertEquals("roku:ecp", device.getDeviceUsn());
        assertEquals(1, found.size());

        // the same device answering again replaces the entry but is not announced again
        ReceiverRegistry.dispatch(reply("roku:ecp", port, "uuid:roku:ecp:X123"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
    }

    @Test
    public void replyOfUnregisteredTargetIsIgnored() throws Exception {
        int port = serveDescription();
        ReceiverRegistry.INSTANCE.getServiceTypes().add("roku:ecp");
        ReceiverRegistry.dispatch(reply("urn:schemas-upnp-org:device:MediaRenderer:1", port, "uuid:tv"));
        Thread.sleep(500);
        assertFalse(ReceiverRegistry.devices.containsKey("uuid:tv"));
        assertTrue(found.isEmpty());
    }
}
