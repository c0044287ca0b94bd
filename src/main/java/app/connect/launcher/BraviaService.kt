/*
 * Controls a networked TV as a connect-sdk DLNA service, using JSON requests posted to per-service
 * endpoints plus IRCC SOAP key presses. Construction runs initialize, which sets PIN pairing,
 * derives the shared clientId and asks the "guide" service which API versions it supports. connect
 * loads the IRCC key table, builds a nickname and sends an unauthenticated actRegister;
 * sendPairingKey repeats that request with the PIN as Basic authorization. Every JSON request is
 * addressed by getServiceUrl and built by buildRequestBody, with requestId incremented first.
 * sendCommand hands each ExtendFromServiceCommand to HttpCommandRunnable in the background, and
 * listeners deliver results or refill fields such as externalInputs.
 */
package app.connect.launcher

import brand.DeviceBrand
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DLNAService
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import app.channel.ChannelInfo
import app.connect.ValueCache
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryFilter
import com.connectsdk.service.capability.CapabilityMethods
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.listeners.ErrorListener
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import com.connectsdk.service.sessions.LaunchSession
import com.connectsdk.service.upnp.DLNAHttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Serves four capabilities from one object: key presses, app-as-channel listing and launching,
 * text entry and input switching. Each getter for them returns this at HIGH priority.
 */
class BraviaService : DLNAService, ChannelControl, KeyValueControl, TextInputControl, ExternalInputControl {
    /**
     * Receives the app list from requestChannel when channels is already filled; set through
     * setChannelListener.
     */
    @JvmField
    var channelListener: ResponseListener<MutableList<ChannelInfo>>? = null

    /**
     * Reset to an empty string on each direct connect.
     */
    @JvmField
    var statusText = ""

    /**
     * Request counter shared by all calls; each sender increments it before building its body.
     * connect resets it to 3, so its registration goes out with id 4.
     */
    @JvmField
    var requestId = 0

    /**
     * Name shown to the TV during registration, rebuilt on each direct connect and placed in
     * buildRegistrationParams.
     */
    @JvmField
    var nickname = ""

    @JvmField
    var deviceName = ""

    @JvmField
    var label = ""

    /**
     * App list the TV reports; requestChannel posts it as-is once it is non-empty.
     */
    @JvmField
    val channels = ArrayList<ChannelInfo>()

    @JvmField
    val responseCache = HashMap<String, JSONObject>()

    /**
     * Map of service name to (method name to version string); getApiVersion reads it and falls
     * back to "1.0".
     */
    @JvmField
    val apiVersions = HashMap<String, HashMap<String, String>>()

    /**
     * Map of remote button name to IRCC code, filled once by connect and read by sendKeyValue.
     */
    @JvmField
    val irccCodes = HashMap<String, String>()

    /**
     * Latest input list; fetchExternalInputs replaces its contents only when a response yields at
     * least one input.
     */
    @JvmField
    val externalInputs = ArrayList<ExternalInputInfo>()

    /** Set once the TV accepted this phone's registration. */
    @JvmField
    var registered = false

    /** Registers with the TV on connect; when false the base class connects alone. */
    @JvmField
    var useDirectConnect = true

    /** Registration (pairing) errors reach the connection listener as a failed pairing. */
    val mAuthListener: ErrorListener?
        get() = connectionListener?.let { listener -> ErrorListener { error -> listener.onPairingFailed(this, error) } }

    /**
     * Runs initialize after the base constructor, so every instance sends its API-info request as
     * soon as it is built.
     */
    constructor(serviceDescription: ServiceDescription, serviceConfig: ServiceConfig) : super(serviceDescription, serviceConfig) {
        initialize()
    }

    constructor(
        serviceDescription: ServiceDescription,
        serviceConfig: ServiceConfig,
        context: Context,
        dLNAHttpServer: DLNAHttpServer?,
    ) : super(serviceDescription, serviceConfig, context, dLNAHttpServer) {
        initialize()
    }

    /**
     * clientId lives here, so all instances share one value, and each initialize overwrites it.
     */
    companion object {
        @JvmField
        var clientId = ""

        /**
         * Fires five independent requests with no ordering between their replies:
         * remote-controller info, volume, power status, the external input list and the app list.
         * Each reply goes to its own listener.
         */
        @JvmStatic
        fun fetchDeviceStatus(service: BraviaService) {
            val remoteListener = CookieMapListener(service)
            // Incremented before each body is built, so the three requests carry consecutive ids.
            service.requestId += 1
            val systemCommand = ExtendFromServiceCommand<Any?>(
                service,
                service.getServiceUrl("system"),
                service.buildRequestBody("system", "getRemoteControllerInfo", service.requestId, JSONArray()),
                remoteListener,
            )
            systemCommand.setHttpMethod("POST")
            systemCommand.send()

            val volumeListener = StepResponseListener(service, 0)
            service.requestId += 1
            val audioCommand = ExtendFromServiceCommand<Any?>(
                service,
                service.getServiceUrl("audio"),
                service.buildRequestBody("audio", "getVolumeInformation", service.requestId, JSONArray()),
                volumeListener,
            )
            audioCommand.setHttpMethod("POST")
            audioCommand.send()

            val powerListener = app.cast.session.TypedResponseListener(service, 2)
            service.requestId += 1
            val powerCommand = ExtendFromServiceCommand<Any?>(
                service,
                service.getServiceUrl("system"),
                service.buildRequestBody("system", "getPowerStatus", service.requestId, JSONArray()),
                powerListener,
            )
            powerCommand.setHttpMethod("POST")
            powerCommand.send()

            // A null listener means the result only refreshes externalInputs.
            service.fetchExternalInputs(null as ExternalInputControl.ExternalInputListListener?)
            service.fetchDeviceStatusInputs()
        }

        /**
         * Returns null instead of throwing on malformed text; buildRequestBody then turns null
         * into an empty body.
         */
        @JvmStatic
        fun parseJsonArray(text: String): JSONArray? {
            return try {
                JSONArray(text)
            } catch (error: JSONException) {
                null
            }
        }

        /**
         * Extracts the "result" array from a response object, such as [[...]] from
         * {"result":[[...]],"id":5}. It yields null when the key is missing or the text is not a
         * JSON object.
         */
        @JvmStatic
        fun parseResultArray(text: String): JSONArray? {
            return try {
                val result = JSONObject(text).optJSONArray("result")
                result ?: null
            } catch (error: Exception) {
                null
            }
        }

        /**
         * Matches UPnP MediaRenderer devices, combined with the brand prefix from DeviceBrand.
         */
        fun discoveryFilter(): DiscoveryFilter {
            val brandPrefix = DeviceBrand.SONY_LEGACY
            return DiscoveryFilter(
                "Sony Legacy",
                "urn:schemas-upnp-org:device:MediaRenderer:1",
                brandPrefix,
            )
        }
    }

    override fun connect() {
        // When direct connect is off, connection is left entirely to the DLNA base class and no
        // registration is sent.
        if (!useDirectConnect) {
            super.connect()
            return
        }

        val codes = irccCodes
        // The table is parsed only while the map is empty, so later connects reuse it.
        if (codes.isEmpty()) {
            // IRCC codes keyed by remote button name
            try {
                val array = JSONArray("[{\"name\":\"Num1\",\"value\":\"AAAAAQAAAAEAAAAAAw==\"},{\"name\":\"Num2\",\"value\":\"AAAAAQAAAAEAAAABAw==\"},{\"name\":\"Num3\",\"value\":\"AAAAAQAAAAEAAAACAw==\"},{\"name\":\"Num4\",\"value\":\"AAAAAQAAAAEAAAADAw==\"},{\"name\":\"Num5\",\"value\":\"AAAAAQAAAAEAAAAEAw==\"},{\"name\":\"Num6\",\"value\":\"AAAAAQAAAAEAAAAFAw==\"},{\"name\":\"Num7\",\"value\":\"AAAAAQAAAAEAAAAGAw==\"},{\"name\":\"Num8\",\"value\":\"AAAAAQAAAAEAAAAHAw==\"},{\"name\":\"Num9\",\"value\":\"AAAAAQAAAAEAAAAIAw==\"},{\"name\":\"Num0\",\"value\":\"AAAAAQAAAAEAAAAJAw==\"},{\"name\":\"Num11\",\"value\":\"AAAAAQAAAAEAAAAKAw==\"},{\"name\":\"Num12\",\"value\":\"AAAAAQAAAAEAAAALAw==\"},{\"name\":\"Enter\",\"value\":\"AAAAAQAAAAEAAAALAw==\"},{\"name\":\"GGuide\",\"value\":\"AAAAAQAAAAEAAAAOAw==\"},{\"name\":\"ChannelUp\",\"value\":\"AAAAAQAAAAEAAAAQAw==\"},{\"name\":\"ChannelDown\",\"value\":\"AAAAAQAAAAEAAAARAw==\"},{\"name\":\"VolumeUp\",\"value\":\"AAAAAQAAAAEAAAASAw==\"},{\"name\":\"VolumeDown\",\"value\":\"AAAAAQAAAAEAAAATAw==\"},{\"name\":\"Mute\",\"value\":\"AAAAAQAAAAEAAAAUAw==\"},{\"name\":\"TvPower\",\"value\":\"AAAAAQAAAAEAAAAVAw==\"},{\"name\":\"Audio\",\"value\":\"AAAAAQAAAAEAAAAXAw==\"},{\"name\":\"MediaAudioTrack\",\"value\":\"AAAAAQAAAAEAAAAXAw==\"},{\"name\":\"Tv\",\"value\":\"AAAAAQAAAAEAAAAkAw==\"},{\"name\":\"Input\",\"value\":\"AAAAAQAAAAEAAAAlAw==\"},{\"name\":\"TvInput\",\"value\":\"AAAAAQAAAAEAAAAlAw==\"},{\"name\":\"TvAntennaCable\",\"value\":\"AAAAAQAAAAEAAAAqAw==\"},{\"name\":\"WakeUp\",\"value\":\"AAAAAQAAAAEAAAAuAw==\"},{\"name\":\"PowerOff\",\"value\":\"AAAAAQAAAAEAAAAvAw==\"},{\"name\":\"Sleep\",\"value\":\"AAAAAQAAAAEAAAAvAw==\"},{\"name\":\"Right\",\"value\":\"AAAAAQAAAAEAAAAzAw==\"},{\"name\":\"Left\",\"value\":\"AAAAAQAAAAEAAAA0Aw==\"},{\"name\":\"SleepTimer\",\"value\":\"AAAAAQAAAAEAAAA2Aw==\"},{\"name\":\"Analog2\",\"value\":\"AAAAAQAAAAEAAAA4Aw==\"},{\"name\":\"TvAnalog\",\"value\":\"AAAAAQAAAAEAAAA4Aw==\"},{\"name\":\"Display\",\"value\":\"AAAAAQAAAAEAAAA6Aw==\"},{\"name\":\"Jump\",\"value\":\"AAAAAQAAAAEAAAA7Aw==\"},{\"name\":\"PicOff\",\"value\":\"AAAAAQAAAAEAAAA+Aw==\"},{\"name\":\"PictureOff\",\"value\":\"AAAAAQAAAAEAAAA+Aw==\"},{\"name\":\"Teletext\",\"value\":\"AAAAAQAAAAEAAAA\\/Aw==\"},{\"name\":\"Video1\",\"value\":\"AAAAAQAAAAEAAABAAw==\"},{\"name\":\"Video2\",\"value\":\"AAAAAQAAAAEAAABBAw==\"},{\"name\":\"AnalogRgb1\",\"value\":\"AAAAAQAAAAEAAABDAw==\"},{\"name\":\"Home\",\"value\":\"AAAAAQAAAAEAAABgAw==\"},{\"name\":\"Exit\",\"value\":\"AAAAAQAAAAEAAABjAw==\"},{\"name\":\"PictureMode\",\"value\":\"AAAAAQAAAAEAAABkAw==\"},{\"name\":\"Confirm\",\"value\":\"AAAAAQAAAAEAAABlAw==\"},{\"name\":\"Up\",\"value\":\"AAAAAQAAAAEAAAB0Aw==\"},{\"name\":\"Down\",\"value\":\"AAAAAQAAAAEAAAB1Aw==\"},{\"name\":\"ClosedCaption\",\"value\":\"AAAAAgAAAKQAAAAQAw==\"},{\"name\":\"Component1\",\"value\":\"AAAAAgAAAKQAAAA2Aw==\"},{\"name\":\"Component2\",\"value\":\"AAAAAgAAAKQAAAA3Aw==\"},{\"name\":\"Wide\",\"value\":\"AAAAAgAAAKQAAAA9Aw==\"},{\"name\":\"EPG\",\"value\":\"AAAAAgAAAKQAAABbAw==\"},{\"name\":\"PAP\",\"value\":\"AAAAAgAAAKQAAAB3Aw==\"},{\"name\":\"TenKey\",\"value\":\"AAAAAgAAAJcAAAAMAw==\"},{\"name\":\"BSCS\",\"value\":\"AAAAAgAAAJcAAAAQAw==\"},{\"name\":\"Ddata\",\"value\":\"AAAAAgAAAJcAAAAVAw==\"},{\"name\":\"Stop\",\"value\":\"AAAAAgAAAJcAAAAYAw==\"},{\"name\":\"Pause\",\"value\":\"AAAAAgAAAJcAAAAZAw==\"},{\"name\":\"Play\",\"value\":\"AAAAAgAAAJcAAAAaAw==\"},{\"name\":\"Rewind\",\"value\":\"AAAAAgAAAJcAAAAbAw==\"},{\"name\":\"Forward\",\"value\":\"AAAAAgAAAJcAAAAcAw==\"},{\"name\":\"DOT\",\"value\":\"AAAAAgAAAJcAAAAdAw==\"},{\"name\":\"Rec\",\"value\":\"AAAAAgAAAJcAAAAgAw==\"},{\"name\":\"Return\",\"value\":\"AAAAAgAAAJcAAAAjAw==\"},{\"name\":\"Blue\",\"value\":\"AAAAAgAAAJcAAAAkAw==\"},{\"name\":\"Red\",\"value\":\"AAAAAgAAAJcAAAAlAw==\"},{\"name\":\"Green\",\"value\":\"AAAAAgAAAJcAAAAmAw==\"},{\"name\":\"Yellow\",\"value\":\"AAAAAgAAAJcAAAAnAw==\"},{\"name\":\"SubTitle\",\"value\":\"AAAAAgAAAJcAAAAoAw==\"},{\"name\":\"CS\",\"value\":\"AAAAAgAAAJcAAAArAw==\"},{\"name\":\"BS\",\"value\":\"AAAAAgAAAJcAAAAsAw==\"},{\"name\":\"Digital\",\"value\":\"AAAAAgAAAJcAAAAyAw==\"},{\"name\":\"Options\",\"value\":\"AAAAAgAAAJcAAAA2Aw==\"},{\"name\":\"Media\",\"value\":\"AAAAAgAAAJcAAAA4Aw==\"},{\"name\":\"Prev\",\"value\":\"AAAAAgAAAJcAAAA8Aw==\"},{\"name\":\"Next\",\"value\":\"AAAAAgAAAJcAAAA9Aw==\"},{\"name\":\"DpadCenter\",\"value\":\"AAAAAgAAAJcAAABKAw==\"},{\"name\":\"CursorUp\",\"value\":\"AAAAAgAAAJcAAABPAw==\"},{\"name\":\"CursorDown\",\"value\":\"AAAAAgAAAJcAAABQAw==\"},{\"name\":\"CursorLeft\",\"value\":\"AAAAAgAAAJcAAABNAw==\"},{\"name\":\"CursorRight\",\"value\":\"AAAAAgAAAJcAAABOAw==\"},{\"name\":\"ShopRemoteControlForcedDynamic\",\"value\":\"AAAAAgAAAJcAAABqAw==\"},{\"name\":\"FlashPlus\",\"value\":\"AAAAAgAAAJcAAAB4Aw==\"},{\"name\":\"FlashMinus\",\"value\":\"AAAAAgAAAJcAAAB5Aw==\"},{\"name\":\"DemoMode\",\"value\":\"AAAAAgAAAJcAAAB8Aw==\"},{\"name\":\"Analog\",\"value\":\"AAAAAgAAAHcAAAANAw==\"},{\"name\":\"Mode3D\",\"value\":\"AAAAAgAAAHcAAABNAw==\"},{\"name\":\"DigitalToggle\",\"value\":\"AAAAAgAAAHcAAABSAw==\"},{\"name\":\"DemoSurround\",\"value\":\"AAAAAgAAAHcAAAB7Aw==\"},{\"name\":\"*AD\",\"value\":\"AAAAAgAAABoAAAA7Aw==\"},{\"name\":\"AudioMixUp\",\"value\":\"AAAAAgAAABoAAAA8Aw==\"},{\"name\":\"AudioMixDown\",\"value\":\"AAAAAgAAABoAAAA9Aw==\"},{\"name\":\"PhotoFrame\",\"value\":\"AAAAAgAAABoAAABVAw==\"},{\"name\":\"Tv_Radio\",\"value\":\"AAAAAgAAABoAAABXAw==\"},{\"name\":\"SyncMenu\",\"value\":\"AAAAAgAAABoAAABYAw==\"},{\"name\":\"Hdmi1\",\"value\":\"AAAAAgAAABoAAABaAw==\"},{\"name\":\"Hdmi2\",\"value\":\"AAAAAgAAABoAAABbAw==\"},{\"name\":\"Hdmi3\",\"value\":\"AAAAAgAAABoAAABcAw==\"},{\"name\":\"Hdmi4\",\"value\":\"AAAAAgAAABoAAABdAw==\"},{\"name\":\"TopMenu\",\"value\":\"AAAAAgAAABoAAABgAw==\"},{\"name\":\"PopUpMenu\",\"value\":\"AAAAAgAAABoAAABhAw==\"},{\"name\":\"OneTouchTimeRec\",\"value\":\"AAAAAgAAABoAAABkAw==\"},{\"name\":\"OneTouchView\",\"value\":\"AAAAAgAAABoAAABlAw==\"},{\"name\":\"DUX\",\"value\":\"AAAAAgAAABoAAABzAw==\"},{\"name\":\"FootballMode\",\"value\":\"AAAAAgAAABoAAAB2Aw==\"},{\"name\":\"iManual\",\"value\":\"AAAAAgAAABoAAAB7Aw==\"},{\"name\":\"Netflix\",\"value\":\"AAAAAgAAABoAAAB8Aw==\"},{\"name\":\"Assists\",\"value\":\"AAAAAgAAAMQAAAA7Aw==\"},{\"name\":\"FeaturedApp\",\"value\":\"AAAAAgAAAMQAAABEAw==\"},{\"name\":\"FeaturedAppVOD\",\"value\":\"AAAAAgAAAMQAAABFAw==\"},{\"name\":\"GooglePlay\",\"value\":\"AAAAAgAAAMQAAABGAw==\"},{\"name\":\"ActionMenu\",\"value\":\"AAAAAgAAAMQAAABLAw==\"},{\"name\":\"Help\",\"value\":\"AAAAAgAAAMQAAABNAw==\"},{\"name\":\"TvSatellite\",\"value\":\"AAAAAgAAAMQAAABOAw==\"},{\"name\":\"WirelessSubwoofer\",\"value\":\"AAAAAgAAAMQAAAB+Aw==\"},{\"name\":\"AndroidMenu\",\"value\":\"AAAAAgAAAMQAAABPAw==\"}]")
                // Entries are added in order, and a later duplicate name would overwrite an
                // earlier one. An exception partway through leaves the entries read so far, and
                // the empty catch means connect continues either way.
                if (array.length() > 0) {
                    codes.clear()
                    for (index in 0 until array.length()) {
                        val item = array.get(index) as JSONObject
                        codes[item.optString("name")] = item.optString("value")
                    }
                }
            } catch (error: Exception) {
            }
        }

        statusText = ""
        requestId = 3
        nickname = ""
        // An optional app name from ValueCache prefixes the nickname. App name "Remote", brand
        // "acme" and model "X1" give "Remote ACME X1"; without an app name the result is "ACME
        // X1".
        val appName = ValueCache.lookup("PARAMS_APP_NAME")
        if (appName is String) {
            nickname = nickname + appName + " "
        }
        nickname = nickname + Build.BRAND.uppercase(Locale.ROOT) + " " + Build.MODEL

        // This first actRegister carries no credentials, and SwitchResponseListener kind 0 handles
        // the TV's reply to it.
        val listener = SwitchResponseListener(this, 0)
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("accessControl"),
            buildRequestBody(
                "accessControl",
                "actRegister",
                requestId,
                parseJsonArray(buildRegistrationParams()),
            ),
            listener,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    /**
     * Only the four controls this class implements report HIGH; every other capability is
     * NOT_SUPPORTED.
     */
    override fun getCapabilityLevel(capabilityClass: Class<out CapabilityMethods>): CapabilityMethods.CapabilityPriorityLevel {
        return when (capabilityClass) {
            KeyValueControl::class.java,
            ChannelControl::class.java,
            TextInputControl::class.java,
            ExternalInputControl::class.java -> CapabilityMethods.CapabilityPriorityLevel.HIGH
            else -> CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED
        }
    }

    override fun sendPairingKey(pin: String?) {
        // A null PIN sends nothing; the error is passed to the Oooo0o0_2 runnable on the UI
        // thread.
        if (pin == null) {
            val error = ServiceCommandError("error PIN code")
            Util.runOnUI(com.applovin.impl.Oooo0o0_2(10, this, error))
            return
        }

        // Repeats the same actRegister as connect, this time with credentials;
        // ConnectResponseListener handles the outcome.
        val listener = ConnectResponseListener(this)
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("accessControl"),
            buildRequestBody(
                "accessControl",
                "actRegister",
                requestId,
                parseJsonArray(buildRegistrationParams()),
            ),
            listener,
        )
        command.setHttpMethod("POST")

        // Basic credentials with an empty user name and the PIN as password. PIN "1234" encodes
        // ":1234" to "OjEyMzQ=", so the header becomes "Basic OjEyMzQ=". Flag 0 is Base64.DEFAULT,
        // which appends line breaks, so they are stripped here.
        val authorizationValue = Base64.encodeToString(":$pin".toByteArray(StandardCharsets.UTF_8), 0)
            .replace("\n", "")
            .replace("\r", "")
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Basic $authorizationValue"
        command.setHeaders(headers)
        command.send()
    }

    /**
     * Builds the actRegister params: a client entry at private level, then an array granting WOL.
     * With clientId "c" and nickname "N" it yields
     * [{"clientid":"c","nickname":"N","level":"private"},[{"clientid":"c","nickname":"N","value":"yes","function":"WOL"}]].
     * Both values are inserted unescaped, so they must contain no quote or backslash for
     * parseJsonArray to accept the text.
     */
    fun buildRegistrationParams(): String {
        return StringBuilder("[{\"clientid\":\"").append(clientId)
                .append("\",\"nickname\":\"").append(nickname).append("\",\"level\":\"private\"},[{\"clientid\":\"")
                .append(clientId).append("\",\"nickname\":\"")
                .append(nickname)
                .append("\",\"value\":\"yes\",\"function\":\"WOL\"}]]").toString()
    }

    /**
     * Looks the method up under its service. If apiVersions["audio"]["getVolumeInformation"] is
     * "1.1" it returns "1.1"; a missing service, missing method or empty version all fall back to
     * "1.0".
     */
    fun getApiVersion(serviceName: String, methodName: String): String {
        val methods = apiVersions
        if (!methods.isEmpty()) {
            val apiData = methods[serviceName]
            if (apiData != null && !apiData.isEmpty()) {
                val version = apiData[methodName]
                if (version != null && !version.isEmpty()) {
                    return version
                }
            }
        }

        return "1.0"
    }

    /**
     * Produces {"method":...,"id":...,"version":...,"params":[...]}; for example getPowerStatus
     * with id 7 and no stored version gives
     * {"method":"getPowerStatus","id":7,"version":"1.0","params":[]}.
     */
    fun buildRequestBody(
        serviceName: String,
        methodName: String,
        requestId: Int,
        params: JSONArray?,
    ): String {
        // Null params, which usually come from a parseJsonArray failure, give an empty body rather
        // than a request without params.
        if (params == null) {
            return ""
        }

        val json = JSONObject()
        try {
            json.put("method", methodName)
            json.put("id", requestId)
            json.put("version", getApiVersion(serviceName, methodName))
            json.put("params", params)
        } catch (error: Exception) {
        }

        return json.toString()
    }

    fun getServiceUrl(serviceName: String): String {
        return "http://${serviceDescription.ipAddress}/sony/$serviceName"
    }

    fun initialize() {
        // Pairing expects a PIN, which later reaches sendPairingKey.
        pairingType = DeviceService.ConnectScreen.PIN_CODE
        clientId = Util.uniqueID()
        val appContext = ValueCache.lookup("PARAMS_APPLICATION_CONTEXT_TO_SUBMODULE")
        // With an application context, the id becomes Base64 of the unique id followed by the
        // package name, without line breaks. Otherwise the raw unique id is used.
        if (appContext is Application) {
            clientId = Base64.encodeToString(
                "$clientId${appContext.packageName}".toByteArray(StandardCharsets.UTF_8),
                0,
            ).replace("\r", "").replace("\n", "")
        }

        // ServiceApisListener receives the reply to this version query. This request always uses
        // id 1 and the default "1.0" version, since no versions are known yet.
        val listener = ServiceApisListener(this)
        val services = JSONArray().apply {
            put("system")
            put("IRCC")
            put("accessControl")
            put("audio")
            put("avContent")
            put("appControl")
        }

        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("guide"),
            buildRequestBody("guide", "getSupportedApiInfo", 1, parseJsonArray("[{\"services\":$services}]")),
            listener,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    /**
     * Asks avContent for the current external inputs and turns the reply into ExternalInputInfo
     * objects. The listener may be null, for example when called from fetchDeviceStatus or
     * getAllExternalInputList.
     */
    fun fetchExternalInputs(listener: ExternalInputControl.ExternalInputListListener?) {
        val responseListener = object : ResponseListener<Any?> {
            override fun onSuccess(response: Any?) {
                if (response is String) {
                    val jsonArray = parseResultArray(response)
                    val inputs = ArrayList<ExternalInputInfo>()
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Inputs are read from the first element of "result", which is itself an
                        // array of input objects.
                        val status = jsonArray.optJSONArray(0)
                        if (status != null && status.length() > 0) {
                            try {
                                for (index in 0 until status.length()) {
                                    val input = status.optJSONObject(index)
                                    if (input != null) {
                                        // skip the Wi-Fi display pseudo input
                                        if (!input.optString("uri").contains("extInput:widi") ||
                                            !input.optString("icon").contains("wifidisplay")
                                        ) {
                                            val info = ExternalInputInfo()
                                            info.setId(input.optString("uri"))
                                            info.setName(input.optString("title"))
                                            info.setConnected(input.optBoolean("connection"))
                                            inputs.add(info)
                                        }
                                    }
                                }
                            } catch (error: Exception) {
                            }
                        }
                    }

                    // Only a non-empty list replaces the cached inputs. A non-string reply, or one
                    // with no usable input, falls through to the error below and leaves
                    // externalInputs unchanged.
                    if (!inputs.isEmpty()) {
                        externalInputs.clear()
                        externalInputs.addAll(inputs)
                        Util.postSuccess(listener, externalInputs)
                        return
                    }
                }

                Util.postError(
                    listener,
                    ServiceCommandError(androidx.activity.result.OooO0Oo_2.OooO0O0(response, "error get external inputs : ")),
                )
            }

            override fun onError(error: ServiceCommandError?) {
                Util.postError(listener, error)
            }
        }

        // The request id is taken after the listener is built, just before this request is sent.
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("avContent"),
            buildRequestBody("avContent", "getCurrentExternalInputsStatus", requestId, JSONArray()),
            responseListener,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    /** Refreshes the TV's app list into channels; TypedResponseListener kind 0 posts it to channelListener. */
    fun fetchDeviceStatusInputs() {
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("appControl"),
            buildRequestBody("appControl", "getApplicationList", requestId, JSONArray()),
            TypedResponseListener(this, 0),
        )
        command.setHttpMethod("POST")
        command.send()
    }

    /**
     * Asks system for private-level system information. DeviceInfoListener receives the reply
     * together with the caller's errorHandler.
     */
    fun fetchSystemInformation(errorHandler: ErrorRetryListener?) {
        // Called once the TV took the registration: the service is connected from then on.
        if (registered && !connected) {
            connected = true
            reportConnected(true)
        }
        val listener = DeviceInfoListener(this, errorHandler)
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("system"),
            buildRequestBody("system", "getSystemInformation", requestId, parseJsonArray("[{\"level\": \"private\"}]")),
            listener,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    override fun closeInputPicker(launchSession: LaunchSession?, listener: ResponseListener<Any?>?) {
    }

    /**
     * Returns the cached list at once. When it is empty, a fetch is started whose result fills
     * this same list later, so the first call returns an empty list.
     */
    override fun getAllExternalInputList(): MutableList<ExternalInputInfo> {
        if (externalInputs.isEmpty()) {
            fetchExternalInputs(null as ExternalInputControl.ExternalInputListListener?)
        }

        return externalInputs
    }

    override fun getChannel(): MutableList<ChannelInfo>? {
        return channels
    }

    override fun getChannelControl(): ChannelControl? {
        return this
    }

    override fun getChannelControlCapabilityLevel(): CapabilityMethods.CapabilityPriorityLevel {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH
    }

    override fun getExternalInput(): ExternalInputControl? {
        return this
    }

    override fun getExternalInputControlPriorityLevel(): CapabilityMethods.CapabilityPriorityLevel {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH
    }

    override fun getExternalInputList(listener: ExternalInputControl.ExternalInputListListener?) {
        fetchExternalInputs(listener)
    }

    override fun getKeyValueControl(): KeyValueControl? {
        return this
    }

    override fun getKeyValueControlCapabilityLevel(): CapabilityMethods.CapabilityPriorityLevel {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH
    }

    override fun getTextInputControl(): TextInputControl? {
        return this
    }

    override fun getTextInputControlCapabilityLevel(): CapabilityMethods.CapabilityPriorityLevel {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH
    }

    override fun launchInputPicker(listener: Launcher.AppLaunchListener?) {
    }

    /**
     * The channel's id is used as the app uri, quoted by JSONObject.quote. A null channel sends
     * nothing, and the listener is never called.
     */
    override fun openChannel(channelInfo: ChannelInfo?, listener: ResponseListener<Any?>?) {
        if (channelInfo == null) {
            return
        }

        val uri = channelInfo.channelId
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("appControl"),
            buildRequestBody("appControl", "setActiveApp", requestId, parseJsonArray("[{\"uri\":" + JSONObject.quote(uri) + "}]")),
            listener,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    override fun openEManual() {
    }

    /**
     * An empty cache triggers a fetch handled by TypedResponseListener kind 0, and channelListener
     * is not called here. A filled cache is posted directly and never refreshed by this method.
     */
    override fun requestChannel() {
        if (channels.isEmpty()) {
            val listener = TypedResponseListener(this, 0)
            requestId += 1
            val command = ExtendFromServiceCommand<Any?>(
                this,
                getServiceUrl("appControl"),
                buildRequestBody("appControl", "getApplicationList", requestId, JSONArray()),
                listener,
            )
            command.setHttpMethod("POST")
            command.send()
            return
        }

        Util.postSuccess(channelListener, channels)
    }

    /**
     * Only ExtendFromServiceCommand instances use this class's HTTP path, run in the background by
     * HttpCommandRunnable. Any other command goes to the DLNA base class, and null is dropped.
     */
    override fun sendCommand(command: ServiceCommand<*>?) {
        if (command == null) {
            return
        }
        if (command !is ExtendFromServiceCommand<*>) {
            super.sendCommand(command)
            return
        }

        Util.runInBackground(HttpCommandRunnable(this, command))
    }

    override fun sendDelete() {
    }

    override fun sendEnter() {
    }

    /**
     * Takes a button name such as "VolumeUp", not a raw code. Empty or unknown names return
     * silently, and no listener is notified on either path.
     */
    override fun sendKeyValue(value: String?, listener: ResponseListener<Any?>?) {
        if (value.isNullOrEmpty()) {
            return
        }

        val keyValue = irccCodes[value]
        if (keyValue.isNullOrEmpty()) {
            return
        }

        val commandText = "<?xml version=\"1.0\"?>" +
            "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
            "    <s:Body>" +
            "        <u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\">" +
            "            <IRCCCode>$keyValue</IRCCCode>" +
            "        </u:X_SendIRCC>" +
            "    </s:Body>" +
            "</s:Envelope>"

        // The listener argument is not attached to this command, so the key press reports no
        // result.
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("IRCC"),
            commandText,
            null,
        )
        command.setHttpMethod("POST")

        val headers = HashMap<String, String>()
        // The IRCC endpoint picks its action from this quoted SOAPACTION header.
        headers["SOAPACTION"] = "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\""
        command.setHeaders(headers)
        command.send()
    }

    /**
     * Sends the whole string as the single setTextForm parameter, escaped by JSONObject.quote;
     * null input sends nothing and no reply is observed.
     */
    override fun sendText(input: String?) {
        if (input == null) {
            return
        }

        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("appControl"),
            buildRequestBody(
                "appControl",
                "setTextForm",
                requestId,
                parseJsonArray("[" + JSONObject.quote(input) + "]"),
            ),
            null,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    override fun setChannelListener(listener: ResponseListener<MutableList<ChannelInfo>>?) {
        channelListener = listener
    }

    /**
     * The input's id is used as the uri for setPlayContent and is inserted between quotes without
     * escaping. A null input sends nothing.
     */
    override fun setExternalInput(input: ExternalInputInfo?, listener: ResponseListener<Any?>?) {
        if (input == null) {
            return
        }

        val uri = input.getId()
        requestId += 1
        val command = ExtendFromServiceCommand<Any?>(
            this,
            getServiceUrl("avContent"),
            buildRequestBody("avContent", "setPlayContent", requestId, parseJsonArray("[{\"uri\":\"$uri\"}]")),
            listener,
        )
        command.setHttpMethod("POST")
        command.send()
    }

    /**
     * Text input status is not tracked, so no subscription is returned.
     */
    override fun subscribeTextInputStatus(listener: TextInputControl.TextInputStatusListener?): ServiceSubscription<TextInputControl.TextInputStatusListener?>? {
        return null
    }
}
