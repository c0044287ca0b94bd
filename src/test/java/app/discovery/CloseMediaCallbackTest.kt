package app.discovery

import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertThrows
import org.junit.Test

class CloseMediaCallbackTest {
    private fun twoCertificates(): List<X509Certificate> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return (factory.trustManagers[0] as X509TrustManager).acceptedIssuers.take(2)
    }

    @Test
    fun aPairedTvIsTrustedAfterTheStoreIsReadAgainAndNoOtherIs() {
        val (paired, other) = twoCertificates()
        val file = File.createTempFile("androidtv", ".p12").apply { delete(); deleteOnExit() }

        val before = CloseMediaCallback(file)
        assertThrows(CertificateException::class.java) { before.trustManager.checkServerTrusted(arrayOf(paired), "RSA") }
        before.storeServerCertificate(paired)

        val reloaded = CloseMediaCallback(file).trustManager
        reloaded.checkServerTrusted(arrayOf(paired), "RSA")
        assertThrows(CertificateException::class.java) { reloaded.checkServerTrusted(arrayOf(other), "RSA") }
    }
}
