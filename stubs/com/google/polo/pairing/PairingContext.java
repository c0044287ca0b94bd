// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.pairing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /** The phone's own certificate, as it presented it to the TV. */
    public Certificate getClientCertificate() {
        return socket.getSession().getLocalCertificates()[0];
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
