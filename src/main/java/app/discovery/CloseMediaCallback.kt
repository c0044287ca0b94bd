package app.discovery

import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.X509TrustManager

/**
 * The Android TV client's key store, kept in [file]: the app's own RSA key with a self-signed
 * certificate (made on first use), and the TV certificates stored at pairing, which the remote
 * connection then trusts. The store and its key have an empty password.
 */
class CloseMediaCallback(val file: File) {
    val keyStore: KeyStore = KeyStore.getInstance("PKCS12")
    val trustManager: KeyStoreTrustManager

    init {
        if (file.exists()) {
            file.inputStream().use { keyStore.load(it, PASSWORD) }
        } else {
            keyStore.load(null, PASSWORD)
        }
        if (!keyStore.containsAlias(CLIENT_ALIAS)) {
            val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            val certificate = selfSignedCertificate(keyPair.public, keyPair.private)
            keyStore.setKeyEntry(CLIENT_ALIAS, keyPair.private, PASSWORD, arrayOf<Certificate>(certificate))
            save()
        }
        trustManager = KeyStoreTrustManager(keyStore)
    }

    /** Keeps the TV's certificate, so that later connections to it are trusted. */
    @Synchronized
    fun storeServerCertificate(certificate: Certificate) {
        val alias = SERVER_ALIAS_PREFIX + (certificate as? X509Certificate)?.serialNumber?.toString(16)
        keyStore.setCertificateEntry(alias, certificate)
        save()
    }

    private fun save() {
        file.parentFile?.mkdirs()
        file.outputStream().use { keyStore.store(it, PASSWORD) }
    }

    /** Trusts a TV only with a certificate stored at pairing. */
    class KeyStoreTrustManager(private val keyStore: KeyStore) : X509TrustManager {
        private fun stored(): List<X509Certificate> = keyStore.aliases().toList()
            .filter { it.startsWith(SERVER_ALIAS_PREFIX) }
            .mapNotNull { keyStore.getCertificate(it) as? X509Certificate }

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            throw CertificateException("no client is trusted")
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            val presented = chain?.firstOrNull() ?: throw CertificateException("no certificate")
            if (stored().none { it == presented }) throw CertificateException("the TV is not paired")
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = stored().toTypedArray()
    }

    companion object {
        private val PASSWORD = CharArray(0)
        private const val CLIENT_ALIAS = "client"
        private const val SERVER_ALIAS_PREFIX = "tv_"

        private fun tlv(tag: Int, content: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(tag)
            val length = content.size
            when {
                length < 0x80 -> out.write(length)
                length < 0x100 -> { out.write(0x81); out.write(length) }
                else -> { out.write(0x82); out.write(length shr 8); out.write(length and 0xFF) }
            }
            out.write(content)
            return out.toByteArray()
        }

        private fun seq(vararg parts: ByteArray) = tlv(0x30, parts.fold(ByteArray(0)) { acc, part -> acc + part })

        // sha256WithRSAEncryption, then a NULL parameter
        private val SHA256_WITH_RSA = seq(
            byteArrayOf(0x06, 0x09, 0x2A, 0x86.toByte(), 0x48, 0x86.toByte(), 0xF7.toByte(), 0x0D, 0x01, 0x01, 0x0B),
            byteArrayOf(0x05, 0x00),
        )

        private fun name(commonName: String) = seq(
            tlv(0x31, seq(byteArrayOf(0x06, 0x03, 0x55, 0x04, 0x03), tlv(0x0C, commonName.toByteArray(Charsets.UTF_8))))
        )

        private fun time(date: Date): ByteArray {
            val format = SimpleDateFormat("yyyyMMddHHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            return tlv(0x18, format.format(date).toByteArray(Charsets.US_ASCII))
        }

        /** A version 1 certificate of the key, signed by itself, valid for 30 years from now. */
        fun selfSignedCertificate(publicKey: PublicKey, privateKey: PrivateKey): X509Certificate {
            val now = System.currentTimeMillis()
            val subject = name("atvremote")
            val tbs = seq(
                tlv(0x02, BigInteger(63, SecureRandom()).add(BigInteger.ONE).toByteArray()),
                SHA256_WITH_RSA,
                subject,
                seq(time(Date(now - 86_400_000L)), time(Date(now + 30L * 365 * 86_400_000L))),
                subject,
                publicKey.encoded,
            )
            val signature = Signature.getInstance("SHA256withRSA").run {
                initSign(privateKey)
                update(tbs)
                sign()
            }
            val der = seq(tbs, SHA256_WITH_RSA, tlv(0x03, byteArrayOf(0) + signature))
            return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
        }
    }
}
