/*
 * Keeps the state of one connection to a TV at a fixed IP: an OkHttp client with its own TLS
 * socket factory and request interceptor, the open WebSocket, and the list of installed apps.
 * requestInstalledApps and requestAppIcons send ms.channel.emit messages over the socket.
 * updateAppList rebuilds apps from a reply and then starts the icon requests, and onIconReceived
 * fills in the logos. The shared pendingIcons set links these steps: the app list is posted to
 * service.channelListener only once that set empties.
 */
package app.fendator

import android.graphics.BitmapFactory
import android.util.Base64
import app.channel.ChannelInfo
import app.connect.launcher.SamsungTvService
import app.trust.RequestInterceptor
import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import org.json.JSONArray
import org.json.JSONObject

class FendaTorSession constructor(
    val uuid: String,
    val pairingLevel: DiscoveryManager.PairingLevel,
    val ip: String,
    val name: String,
    val service: SamsungTvService
) {
    /**
     * Null until a socket is assigned, and null again after disconnect; every send below goes
     * through socket?., so nothing is sent while it is null.
     */
    var socket: WebSocket? = null
    var paired: Boolean = false

    val dataListener = ConnectTimeoutTimer(this)

    val apps = ArrayList<ChannelInfo>()

    /**
     * Icon URLs that still await a reply, filled by requestAppIcons and drained by onIconReceived;
     * as a HashSet it holds a URL shared by several apps only once.
     */
    private val pendingIcons = HashSet<String>()

    val httpClient: OkHttpClient

    val eventHandler: WebSocketEventListener

    init {
        val builder = OkHttpClient.Builder()
        var socketFactory: SSLSocketFactory? = null
        var trustManager: TrustAllCertificates? = null
        try {
            trustManager = TrustAllCertificates()
        } catch (ex: Exception) {
            // without a trust manager the client keeps the default TLS setup
        }
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager?>(trustManager), SecureRandom())
            socketFactory = sslContext.socketFactory
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The custom factory is installed only when both the trust manager and the SSL context
        // were built; otherwise OkHttp keeps its default TLS setup.
        if (trustManager != null && socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager)
        }
        httpClient = builder
            .addInterceptor(RequestInterceptor())
            .build()
        eventHandler = WebSocketEventListener(this)
    }

    fun disconnect() {
        try {
            socket?.cancel()
            // If cancel or close throws, the exception is printed and socket keeps its value,
            // because the assignment to null is skipped.
            socket?.close(1000, "release")
            socket = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun launchApp(
        appId: String,
        service: SamsungTvService,
        listener: ResponseListener<Any?>?
    ) {
        val target = "http://" + this.ip + ":8001/api/v2/applications/" + appId
        val command = ExtendFromServiceCommand<ResponseListener<Any?>>(
            service,
            target,
            null,
            listener
        )
        command.setHttpMethod("POST")
        command.send()
    }

    fun updateAppList(json: JSONObject) {
        // Expects the reply as {data:{data:[...]}}; if either level is missing, the return inside
        // the try leaves the current apps list untouched.
        val applicationName: JSONArray = try {
            val data = json.optJSONObject("data") ?: return
            data.optJSONArray("data") ?: return
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }

        try {
            // Clearing first makes a reply replace the list instead of adding to it; entries that
            // are not JSON objects are skipped, and missing fields become empty strings or
            // app_type 0.
            apps.clear()

            val jsonObject = applicationName.length()
            for (i in 0 until jsonObject) {
                val any = applicationName.get(i)
                if (any is JSONObject) {
                    val jsonObject1 = any

                    val channelInfo = ChannelInfo(
                        uuid, jsonObject1.optString("appId"),
                        jsonObject1.optString("name"), ""
                    )
                    channelInfo.iconUrl = jsonObject1.optString("icon")
                    channelInfo.appType = jsonObject1.optInt("app_type")

                    apps.add(channelInfo)
                }
            }

            // Runs only after the list is rebuilt, because requestAppIcons builds pendingIcons
            // from apps.
            requestAppIcons()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun onIconReceived(json: JSONObject) {
        try {
            val jsonObject = json.optJSONObject("data") ?: return
            val iconPath = jsonObject.optString("iconPath")
            val imageBase64 = jsonObject.optString("imageBase64")

            // An empty iconPath, or one that matches no app, returns here without touching
            // pendingIcons; when apps share a URL, only the first one gets the logo.
            val app = apps.firstOrNull { iconPath.isNotEmpty() && it.iconUrl == iconPath } ?: return

            // Empty base64 decodes to no bytes, so the logo stays as it was but the icon still
            // counts as answered; malformed base64 throws, which skips the removal below.
            val imageBytes = Base64.decode(imageBase64, Base64.DEFAULT).takeIf { it.isNotEmpty() }

            if (imageBytes != null) {
                app.logo = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }

            // the list is handed over once every requested icon has been answered
            if (pendingIcons.remove(iconPath) && pendingIcons.isEmpty()) {
                // With icons A and B pending, a reply for A leaves {B} and posts nothing, and the
                // reply for B empties the set and posts; a repeated reply for A removes nothing
                // and does not post again.
                Util.postSuccess(this.service.channelListener, this.apps)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun requestAppIcons() {
        try {
            pendingIcons.clear()
            for (app in apps) {
                val url = app.iconUrl
                if (url != null && url.isNotEmpty()) {
                    pendingIcons.add(url)
                }
            }
            // With no icon URLs the list is posted at once, since no reply could empty the set;
            // the loop below still sends a request for every app.
            if (pendingIcons.isEmpty()) {
                Util.postSuccess(this.service.channelListener, this.apps)
            }
            for (app in apps) {
                val jsonObject = mapOf(
                    "method" to "ms.channel.emit",
                    "params" to mapOf(
                        "data" to mapOf("iconPath" to app.iconUrl),
                        "event" to "ed.apps.icon",
                        "to" to "host"
                    )
                )

                socket?.send(JSONObject(jsonObject).toString())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun requestInstalledApps() {
        try {
            val jsonObject = mapOf(
                "method" to "ms.channel.emit",
                "params" to mapOf(
                    "data" to "",
                    "event" to "ed.installedApp.get",
                    "to" to "host"
                )
            )

            socket?.send(JSONObject(jsonObject).toString())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
