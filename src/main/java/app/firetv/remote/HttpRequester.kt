/*
 * Sends GET or POST requests through one OkHttp client that is created on first use and kept in
 * httpClient. Each reply or I/O error goes to a two-argument callback. request is synchronized, so
 * concurrent first callers cannot each build their own client. request returns as soon as the call
 * is enqueued, before any reply arrives.
 */
package app.firetv.remote

import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.Function2 as BinaryFunction
import okhttp3.Call as HttpCall
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody as HttpRequestBody
import okhttp3.RequestBody as RequestContent
import app.segments.SegmentIndex
import java.io.IOException
import okhttp3.Response

object HttpRequester {
    var httpClient: HttpClient? = null

    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {}

        override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return emptyArray()
        }
    }

    /**
     * Connecting may take 10 s and each read or write 30 s, and the whole call is cut off after 60
     * s, so a stalled TV ends the call instead of holding it open.
     */
    fun createClient(): HttpClient {
        val builder = HttpClient.Builder()
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.callTimeout(60, TimeUnit.SECONDS)
        val trustManager = TrustAllManager()
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // If the TLS context cannot be set up, the error is printed and the builder keeps its
        // default socket factory.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        builder.hostnameVerifier(HostnameVerifier { _, _ -> true })
        return builder.build()
    }

    @Synchronized
    fun request(
        isGet: Boolean,
        url: String,
        headers: Map<String, String>?,
        body: RequestContent?,
        callback: BinaryFunction<Response?, IOException?, Any?>?
    ) {
        var currentClient = this.httpClient
        // The client is built once; later calls reuse it and its connection pool.
        if (currentClient == null) {
            currentClient = createClient()
            this.httpClient = currentClient
        }
        val requestBuilder = HttpRequest.Builder()
        requestBuilder.url(url)
        if (headers != null) {
            for (entry in headers.entries) {
                requestBuilder.addHeader(entry.key, entry.value)
            }
        }
        val requestBody = body
        // GET never sends a body, even if one is passed. A POST without a body sends an empty one,
        // because OkHttp requires POST to carry a body.
        if (isGet) {
            requestBuilder.method("GET", null)
        } else if (requestBody != null) {
            requestBuilder.post(requestBody)
        } else {
            requestBuilder.post(HttpRequestBody.create(null, ByteArray(0)))
        }
        val client = this.httpClient
        var newCall: HttpCall? = null
        if (client != null) {
            newCall = client.newCall(requestBuilder.build())
        }
        // A null callback stays null; otherwise it is wrapped in a lambda that returns Unit before
        // SegmentIndex receives it.
        newCall?.enqueue(SegmentIndex(callback?.let { f -> { r: Response?, e: IOException? -> f(r, e); Unit } }))
    }
}
