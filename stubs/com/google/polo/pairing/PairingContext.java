// Stand-in for Google's TV pairing library (not served): the pairing session never pairs: it reports failure to its listener.
package com.google.polo.pairing;

import java.io.IOException;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSocket;

/** The TLS connection a pairing runs over. */
public final class PairingContext {
    private final SSLSocket socket;
    private final boolean isServer;

    private PairingContext(SSLSocket socket, boolean isServer) {
        this.socket = socket;
        this.isServer = isServer;
    }

    public static PairingContext fromSslSocket(SSLSocket socket, boolean isServer) {
        return new PairingContext(socket, isServer);
    }

    /** The TV's certificate, as its end of the connection presented it. */
    public Certificate getServerCertificate() throws IOException {
        return socket.getSession().getPeerCertificates()[0];
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
