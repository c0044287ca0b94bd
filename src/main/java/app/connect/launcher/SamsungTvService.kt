/*
 * Drives a TV over a secure WebSocket held by a FendaTorSession, and acts as its own key, text and
 * channel control. Keys and text become JSON ms.remote.control messages sent on session.socket.
 * Channels come from session.apps and are opened through session.launchApp. The session is built
 * in init with a reference to this service. connectWebSocket builds the socket URL from the
 * session's ip and name, plus a cached token when one exists.
 */
package app.connect.launcher

import brand.DeviceBrand
import android.os.Build
import android.util.Base64
import app.channel.ChannelInfo
import app.connect.TokenCache2
import app.connect.ValueCache
import app.fendator.FendaTorSession
import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryFilter
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.etc.helper.DeviceServiceReachability
import com.connectsdk.service.capability.CapabilityMethods
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject

open class SamsungTvService(description: ServiceDescription, config: ServiceConfig) : ConnectionState(description, config), KeyValueControl, TextInputControl, ChannelControl {
    /**
     * Four-digit model year taken from the description in init, or an empty string; requestChannel
     * compares it as text.
     */
    val productYear: String
    val session: FendaTorSession
    /**
     * Receives the empty list that requestChannel posts for newer models; set through
     * setChannelListener.
     */
    @JvmField
    var channelListener: ResponseListener<List<ChannelInfo>>? = null
    override fun getChannel(): kotlin.collections.List<ChannelInfo> {
        return this.session.apps
    }

    override fun getChannelControl(): ChannelControl? {
        return this
    }

    override fun getChannelControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.VERY_HIGH
    }

    override fun getKeyValueControl(): KeyValueControl? {
        return this
    }

    override fun getKeyValueControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.VERY_HIGH
    }

    override fun getTextInputControl(): TextInputControl? {
        return this
    }

    override fun getTextInputControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.VERY_HIGH
    }

    override fun onLoseReachability(deviceServiceReachability: DeviceServiceReachability?) {
        // Only a connected service closes its session when reachability is lost.
        if (!this.connected) {
            return
        }
        this.session.disconnect()
    }

    override fun openChannel(channel: ChannelInfo, responseListener: ResponseListener<Any?>?) {
        val channelId = channel.channelId
        this.session.launchApp(channelId, this, responseListener)
    }

    override fun openEManual() {
        // Launches a fixed app id through the same path as openChannel, with no listener.
        session.launchApp("20192100004", this, null)
    }

    override fun requestChannel() {
        // A text comparison works because both values have four digits: "2019" sorts below "2020",
        // so the apps are fetched. An empty productYear also sorts below "2020", so a model with
        // no year found fetches too.
        if (productYear.compareTo("2020") < 0) {
            this.session.requestInstalledApps()
            return
        }
        // Newer models get an empty list at once instead of a fetched one.
        Util.postSuccess(this.channelListener, ArrayList<ChannelInfo>())
    }

    override fun sendDelete() {
    }

    override fun sendEnter() {
    }

    override fun sendKeyValue(keyValue: String?, listener: ResponseListener<Any?>?) {
        try {
            // A null keyValue throws here, and the catch reports it to the listener. An empty key
            // sends nothing and calls no listener.
            if (keyValue!!.length != 0) {
                // KEY_SEARCH is dropped while the session is paired: no message is sent and the
                // listener is not called.
                if (keyValue == "KEY_SEARCH" && session.paired) {
                    return
                }
                // For example, KEY_HOME gives params {Cmd: Click, DataOfCmd: KEY_HOME,
                // TypeOfRemote: SendRemoteKey}.
                val json = JSONObject(mapOf(
                    "method" to "ms.remote.control",
                    "params" to mapOf(
                        "Cmd" to "Click",
                        "DataOfCmd" to keyValue,
                        "TypeOfRemote" to "SendRemoteKey"
                    )
                )).toString()

                val webSocket: WebSocket? = this.session.socket
                // Without an open socket the key is dropped, and the listener gets an error.
                if (webSocket != null) {
                    webSocket.send(json)
                    // Success is posted without checking send's return value or waiting for any
                    // reply from the TV.
                    Util.postSuccess(listener, null)
                } else {
                    Util.postError(listener, ServiceCommandError("socket not open"))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Util.postError(listener, ServiceCommandError(e.message))
        }
    }

    override fun sendText(text: String?) {
        try {
            if (text!!.length != 0) {
                // NO_WRAP keeps the encoded text on one line, with no trailing newline.
                // The encoded text goes in Cmd, with "base64" in DataOfCmd.
                val encodedText = if (text.length == 0) "" else Base64.encodeToString(text.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

                val json = JSONObject(mapOf(
                    "method" to "ms.remote.control",
                    "params" to mapOf(
                        "Cmd" to encodedText,
                        "DataOfCmd" to "base64",
                        "TypeOfRemote" to "SendInputString"
                    )
                )).toString()

                val webSocket: WebSocket? = this.session.socket
                // With no socket the text is dropped and, unlike in sendKeyValue, no error is
                // reported; exceptions are only printed.
                if (webSocket != null) {
                    webSocket.send(json)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun setChannelListener(channelListener: ResponseListener<List<ChannelInfo>>?) {
        this.channelListener = channelListener
    }

    override fun subscribeTextInputStatus(textInputStatusListener: TextInputControl.TextInputStatusListener?): ServiceSubscription<TextInputControl.TextInputStatusListener>? {
        return null
    }

    override fun isConnected(): Boolean {
        // Requires both the connected flag and a socket reference on the session.
        return if (this.connected && this.session.socket != null) true else false
    }

    override fun connectWebSocket() {
        // When webSocketEnabled is false, ConnectionState's connectWebSocket runs instead.
        if (!this.webSocketEnabled) {
            super.connectWebSocket()
            return
        }
        try {
            var url: String = "wss://" + this.session.ip + ":8002/api/v2/channels/samsung.remote.control?name=" + this.session.name
            // The token cached under the session uuid, if there is one, is appended as a token
            // query parameter.
            val token: String? = TokenCache2.getToken(this.session.uuid)
            if (token != null) {
                url = "$url&token=$token"
            }
            val request: Request = Request.Builder().url(url).build()
            // The new socket replaces session.socket, and its events go to session.eventHandler. A
            // failure while building is only printed and leaves session.socket unchanged.
            this.session.socket = session.httpClient.newWebSocket(request, session.eventHandler)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun disconnect() {
        // connected is cleared first, so isConnected reports false from here on; the session is
        // then closed and the last step is posted to the UI thread.
        this.connected = false
        this.session.disconnect()
        Util.runOnUI(androidx.mediarouter.media.OooOOo0_2(this, 12))
    }

    /** Runs when the TV accepts the socket's channel connection. */
    fun onConnected() {
        reportConnected(true)
    }

    fun notifyConnectionFailure(reason: String?) {
        // Without a connectionListener the failure is dropped.
        val deviceServiceListener = this.connectionListener ?: return
        deviceServiceListener.onConnectionFailure(this, ServiceCommandError(reason))
    }

    override fun getCapabilityLevel(c: Class<out CapabilityMethods>?): CapabilityPriorityLevel? {
        // A null class throws here. The three controls this class implements report VERY_HIGH, and
        // any other class defers to ConnectionState.
        if (c!! == TextInputControl::class.java) {
            return CapabilityPriorityLevel.VERY_HIGH
        }
        if (c == KeyValueControl::class.java) {
            return CapabilityPriorityLevel.VERY_HIGH
        }
        if (c == ChannelControl::class.java) {
            return CapabilityPriorityLevel.VERY_HIGH
        }
        return super.getCapabilityLevel(c)
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun discoveryFilter(): DiscoveryFilter? {
            return DiscoveryFilter("TIZEN", "urn:dial-multiscreen-org:service:dial:1", DeviceBrand.SAMSUNG_TIZEN)
        }
    }

    init {
        val secondProductCap = description.secondProductCap
        // model year, e.g. "Y2019" in the product capabilities
        productYear = try {
            // Takes the first Y followed by four digits, so "Y2019" gives "2019". No match gives
            // "". A null capability string makes the matcher throw, which also gives "".
            val matcher: Matcher = Pattern.compile("Y(\\d{4})").matcher(secondProductCap)
            if (matcher.find()) matcher.group(1) else ""
        } catch (e: java.lang.Exception) {
            ""
        }
        val appName = ValueCache.lookup("PARAMS_APP_NAME")
        // The session name is the cached app name plus a space when that value is a String, then
        // the device brand and model. For example, app name A, brand B and model C give "A B C";
        // without a String app name the result is "B C".
        session = FendaTorSession(description.uuid, DiscoveryManager.getInstance().getPairingLevel(), description.ipAddress, (if (appName is String) "$appName " else "") + Build.BRAND + " " + Build.MODEL, this)
    }
}
