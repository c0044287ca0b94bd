/*
 * Accepts any certificate chain: both check methods return without reading their arguments, and no
 * accepted issuers are reported.
 */
package app.trust

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Implementation of the [X509TrustManager] interface that accepts all certificates.
 */
@SuppressLint("CustomX509TrustManager")
class TrustAllCertificates : X509TrustManager {

    /**
     * Returns a new empty array, not null.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(certificates: Array<X509Certificate>?, authType: String?) {
    }

    /**
     * Returning normally accepts the chain, whatever authType is given.
     */
    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(certificates: Array<X509Certificate>?, authType: String?) {
    }
}
