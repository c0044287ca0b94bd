// Stands in for a Google TV / Android TV (a device, not rebuilt) on 127.0.0.11: the pairing port 6467 (TLS; shows a
// six-digit code and takes the phone's secret, in the pairing messages of stubs/com/google/polo) and the remote port
// 6466 (TLS; only the paired phone's certificate; RemoteProto messages: configure, set active, key inject). It is
// found by mDNS (_androidtvremote2._tcp), not by SSDP; it keeps its volume and prints each key.
package tv;

import com.google.polo.pairing.PairingSession;
import com.google.polo.wire.PoloWireInterface;
import com.google.polo.wire.protobuf.RemoteProto;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidTv extends StandInTv {
    public static final int REMOTE_PORT = 6466;
    private static final int KEY_VOLUME_UP = 24, KEY_VOLUME_DOWN = 25;

    /** The code the TV shows while a phone pairs; null before. */
    public volatile String pin;
    /** The key codes pressed (taken on their way down). */
    public final List<Integer> keys = new CopyOnWriteArrayList<>();
    /** The paired phone's remote channel once it is open; null before (a TV that is turned off closes it). */
    public volatile Socket remoteChannel;
    private volatile int volume = 10;
    private volatile Certificate pairedPhone;
    private final List<ServerSocket> servers = new ArrayList<>();

    public AndroidTv() {
        super("Google TV", "127.0.0.11");
    }

    @Override
    public void start() throws Exception {
        // The phone's certificate is self-signed: the TV takes any, and the remote port then asks for the paired one.
        X509TrustManager anyPhone = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext tls = selfSignedTls(anyPhone);
        listen(tls, REMOTE_PORT + 1, true);
        listen(tls, REMOTE_PORT, false);
    }

    private void listen(SSLContext tls, int port, boolean pairing) throws IOException {
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 5, InetAddress.getByName(address));
        server.setNeedClientAuth(true);
        servers.add(server);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    new Thread(() -> serve(socket, pairing), name + " " + port).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, name + " accept " + port);
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(SSLSocket socket, boolean pairing) {
        try (SSLSocket s = socket) {
            s.startHandshake();
            Certificate phone = s.getSession().getPeerCertificates()[0];
            if (pairing) pair(s, phone);
            else remote(s, phone);
        } catch (Exception e) {
            print("connection closed: " + e.getMessage());
        }
    }

    /** The pairing port: request, options, configuration (the code shows), then the phone's secret. */
    private void pair(SSLSocket socket, Certificate phone) throws Exception {
        Certificate own = socket.getSession().getLocalCertificates()[0];
        byte[] nonce = null;
        byte[] expected = null;
        while (true) {
            PoloWireInterface.Message message = PoloWireInterface.read(socket.getInputStream());
            int answer = message.type + 1;
            int status = PoloWireInterface.STATUS_OK;
            byte[] payload = new byte[0];
            switch (message.type) {
                case PoloWireInterface.REQUEST:
                    print("pairing request from " + new String(message.payload, StandardCharsets.UTF_8).replace('\n', ' '));
                    payload = name.getBytes(StandardCharsets.UTF_8);
                    break;
                case PoloWireInterface.OPTIONS:
                    answer = PoloWireInterface.OPTIONS;
                    payload = message.payload;
                    break;
                case PoloWireInterface.CONFIGURATION:
                    String[] option = new String(message.payload, StandardCharsets.UTF_8).split(" ");
                    nonce = new byte[Integer.parseInt(option[1]) / 2 - 1];
                    new SecureRandom().nextBytes(nonce);
                    expected = PairingSession.secretHash(phone, own, nonce);
                    StringBuilder code = new StringBuilder(String.format("%02X", expected[0]));
                    for (byte b : nonce) code.append(String.format("%02X", b));
                    pin = code.toString();
                    print("shows the code " + pin);
                    break;
                case PoloWireInterface.SECRET:
                    boolean good = expected != null && Arrays.equals(expected, message.payload);
                    status = good ? PoloWireInterface.STATUS_OK : PoloWireInterface.STATUS_BAD_SECRET;
                    if (good) pairedPhone = phone;
                    print(good ? "paired" : "wrong code");
                    break;
                default:
                    status = 400;
            }
            PoloWireInterface.write(socket.getOutputStream(), answer, status, payload);
            if (message.type == PoloWireInterface.SECRET) return;
        }
    }

    /** The remote port: the paired phone is configured and set active, then its keys are taken. */
    private void remote(Socket socket, Certificate phone) throws IOException {
        if (!phone.equals(pairedPhone)) {
            print("refused an unpaired phone");
            return;
        }
        remoteChannel = socket;
        RemoteProto.RemoteMessage.newBuilder().setConfigure(RemoteProto.Configure.newBuilder().setCode(622))
                .build().writeDelimitedTo(socket.getOutputStream());
        RemoteProto.RemoteMessage.newBuilder().setSetActive(RemoteProto.SetActive.newBuilder().setActive(622).build())
                .build().writeDelimitedTo(socket.getOutputStream());
        RemoteProto.RemoteMessage message;
        while ((message = RemoteProto.RemoteMessage.parseDelimitedFrom(socket.getInputStream())) != null) {
            RemoteProto.RemoteMessage.RequestCase request = message.getRequestCase();
            if (request != RemoteProto.RemoteMessage.RequestCase.KEY_INJECT) {
                print("phone answered " + request);
                continue;
            }
            int key = message.getKeyInject().getKeyCode();
            // Directions: 1 down, 2 up, 3 a short press.
            if (message.getKeyInject().getDirection() == 2) continue;
            keys.add(key);
            if (key == KEY_VOLUME_UP) volume++;
            if (key == KEY_VOLUME_DOWN) volume--;
            print("key " + key + (key == KEY_VOLUME_UP || key == KEY_VOLUME_DOWN ? ", volume " + volume : ""));
        }
    }

    @Override
    public void stop() {
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    }
}
