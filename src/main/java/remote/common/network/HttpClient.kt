/*
 * Builds Retrofit service implementations for a base URL, decoding bodies from JSON with Gson or
 * from XML with SimpleXML. Both factory methods share one OkHttp client setup and the
 * `LiveDataCallFactory` call adapter, and differ only in the converter.
 */
package remote.common.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

@Suppress("unused")
class HttpClient {

    companion object {

        /**
         * A new client is built on every call, so each service gets its own connection pool. The
         * 30-second call timeout spans the whole call, so it ends a call before the per-phase
         * limits can.
         */
        private fun createOkHttpClient(): OkHttpClient {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.callTimeout(30, TimeUnit.SECONDS)
            clientBuilder.connectTimeout(9999, TimeUnit.SECONDS)
            clientBuilder.readTimeout(9999, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(9999, TimeUnit.SECONDS)
            return clientBuilder.build()
        }

        /**
         * Retrofit rejects a base URL whose path does not end in "/", so `serviceUrl` must end
         * that way.
         */
        fun <T> create(serviceUrl: String, clz: Class<T>): T {
            val httpBuilder = Retrofit.Builder()
                .baseUrl(serviceUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallFactory.create())
                .client(createOkHttpClient())
                .build()
            return httpBuilder.create(clz)
        }

        fun <T> createByXml(serviceUrl: String, clz: Class<T>): T {
            val httpBuilder = Retrofit.Builder()
                .baseUrl(serviceUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallFactory.create())
                .client(createOkHttpClient())
                .build()
            return httpBuilder.create(clz)
        }

    }
}
