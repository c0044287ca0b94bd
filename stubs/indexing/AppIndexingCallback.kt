// Stand-in for an analytics SDK's app-indexing sender (obfuscated, not served under this name): keeps the digest of the last tree sent; there is no server to send to.
package indexing

import com.facebook.AccessToken

class AppIndexingCallback {
    var lastDigest: String? = null

    fun sendRequest(request: Any?, digest: String?) {
        lastDigest = digest
    }

    /** Starts no indexing timer: without a Graph API no view tree is sent. */
    fun schedule() {}

    companion object {
        /** The request for the view tree JSON; without a Graph API there is none. */
        @JvmStatic
        fun buildRequest(json: String, token: AccessToken?, applicationId: String): Any? = null
    }
}
