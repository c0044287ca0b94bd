// Stands in for the Google TV pairing library (polo, not served): TLS sockets that present the app's key and accept the TV's self-signed certificate.
package com.google.polo.ssl;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class DummySSLSocketFactory {
    private DummySSLSocketFactory() {
    }

    public static SSLSocketFactory fromKeyManagers(KeyManager[] keyManagers) throws GeneralSecurityException {
        TrustManager acceptAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, new TrustManager[]{acceptAll}, new SecureRandom());
        return context.getSocketFactory();
    }
}
