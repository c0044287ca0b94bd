// Stands in for the Google TV pairing library (polo, not served): the TLS connection of a pairing and the two certificates the code is bound to.
package com.google.polo.pairing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public final class PairingContext {
    private final SSLSocket socket;
    private final Certificate localCertificate;
    private final Certificate peerCertificate;
    private final boolean isServer;

    private PairingContext(SSLSocket socket, Certificate localCertificate, Certificate peerCertificate, boolean isServer) {
        this.socket = socket;
        this.localCertificate = localCertificate;
        this.peerCertificate = peerCertificate;
        this.isServer = isServer;
    }

    /** Completes the handshake and keeps both ends' certificates. */
    public static PairingContext fromSslSocket(SSLSocket socket, boolean isServer) throws IOException {
        SSLSession session = socket.getSession();
        Certificate[] local = session.getLocalCertificates();
        Certificate[] peer = session.getPeerCertificates();
        if (local == null || local.length == 0) throw new IOException("no client certificate");
        return new PairingContext(socket, local[0], peer[0], isServer);
    }

    public Certificate getClientCertificate() {
        return isServer ? peerCertificate : localCertificate;
    }

    public Certificate getServerCertificate() {
        return isServer ? localCertificate : peerCertificate;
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
