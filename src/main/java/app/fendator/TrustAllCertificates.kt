/*
 * Implements an X509TrustManager whose check methods return without throwing for any chain or auth
 * type, null included, and which reports no accepted issuers.
 */
package app.fendator

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {

    override fun checkClientTrusted(
            chain: Array<X509Certificate>?,
            authType: String?
    ) {
        // all is trusted
    }

    override fun checkServerTrusted(
            chain: Array<X509Certificate>?,
            authType: String?
    ) {
        // all is trusted
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}
