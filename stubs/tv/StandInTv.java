// Stands in for a TV (a device, not rebuilt): the base of each stand-in TV in this folder. Each TV listens on its own
// loopback address, answers from its own state and prints what it receives.
package tv;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public abstract class StandInTv {
    protected final String name;
    protected final String address;

    protected StandInTv(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** The loopback address this TV listens on (127.0.0.x). */
    public String address() {
        return address;
    }

    public String uuid() {
        return "standin-" + address.replace('.', '-');
    }

    /** The SSDP search targets this TV answers; none where the TV is found another way. */
    public List<String> searchTargets() {
        return Collections.emptyList();
    }

    /** The UPnP description URL sent in the SSDP reply; none where the TV answers no search. */
    public String location() {
        return null;
    }

    /** Opens the TV's listening sockets. */
    public abstract void start() throws Exception;

    public void stop() {
    }

    /** Everything the TV printed, in order, for a test to wait on. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    /** Prints one thing the TV received, as "[name] what", and keeps it in log. */
    protected void print(String what) {
        log.add(what);
        System.out.println("[" + name + "] " + what);
    }

    /** A TLS context with a self-signed certificate for this TV's address, made by the JDK's keytool; the trust
     * managers given (none: the JDK's) judge the phone's certificate where the TV asks for one. */
    protected SSLContext selfSignedTls(TrustManager... trust) throws Exception {
        File store = File.createTempFile("standin-tv", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "tv", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=" + address, "-ext", "san=ip:" + address, "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), trust.length == 0 ? null : trust, null);
        return context;
    }
}
