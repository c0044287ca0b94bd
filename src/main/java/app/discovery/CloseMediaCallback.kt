package app.discovery

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.X509TrustManager
import javax.security.auth.x500.X500Principal
import org.bouncycastle.x509.X509V3CertificateGenerator

/**
 * The Android TV remote client's key store, kept in [file] in the app's files dir (PKCS12, empty password):
 * the phone's own RSA key with a self-signed certificate (made on first use, presented to the TV) and the TV
 * certificates stored after a pairing, which its trust manager accepts.
 */
class CloseMediaCallback(private val file: File) {
    val keyStore: KeyStore = KeyStore.getInstance("PKCS12").apply {
        if (file.exists()) FileInputStream(file).use { load(it, PASSWORD) } else load(null, PASSWORD)
        if (!containsAlias(CLIENT)) {
            val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            val name = X500Principal("CN=androidtv-remote")
            val certificate = X509V3CertificateGenerator().run {
                setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
                setIssuerDN(name)
                setSubjectDN(name)
                setNotBefore(Date(System.currentTimeMillis() - 86_400_000L))
                setNotAfter(Date(System.currentTimeMillis() + 3650 * 86_400_000L))
                setPublicKey(keys.public)
                setSignatureAlgorithm("SHA256withRSA")
                generate(keys.private)
            }
            setKeyEntry(CLIENT, keys.private, PASSWORD, arrayOf<Certificate>(certificate))
            FileOutputStream(file).use { store(it, PASSWORD) }
        }
    }

    val trustManager = KeyStoreTrustManager(keyStore)

    /** Keeps the certificate of the TV that was just paired, in memory and on disk. */
    @Synchronized
    fun storeServerCertificate(certificate: Certificate) {
        keyStore.setCertificateEntry("server" + keyStore.size(), certificate)
        FileOutputStream(file).use { keyStore.store(it, PASSWORD) }
    }

    /** Trusts the certificates held in the key store, and no other. */
    class KeyStoreTrustManager(private val keyStore: KeyStore) : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) = check(chain)

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) = check(chain)

        override fun getAcceptedIssuers(): Array<X509Certificate> =
            keyStore.aliases().toList().mapNotNull { keyStore.getCertificate(it) as? X509Certificate }.toTypedArray()

        private fun check(chain: Array<out X509Certificate>?) {
            if (chain.isNullOrEmpty() || chain[0] !in acceptedIssuers) throw CertificateException("Certificate not paired")
        }
    }

    private companion object {
        val PASSWORD = "".toCharArray()
        const val CLIENT = "client"
    }
}
