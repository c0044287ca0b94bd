/*
 * Sets up the app's remote-device drivers at startup, logs analytics for device events, passes
 * each event on to registered observers, and tears much of that setup down again on release. init
 * adds deviceEventListener to DeviceManager and merges the supported brands into
 * DeviceManager.brands. For each enabled group of brands it then starts that driver's worker
 * thread, discovery and listeners. Every DeviceEvent2 that DeviceManager delivers goes through
 * deviceEventListener, which logs it and then forwards it to the listeners list. Callers set
 * currentPosition, castConnected and savedDeviceId before connecting, and the listener reads them
 * to choose analytics values. init calls start() on thread objects held by other objects, so a
 * second call would start them again.
 */
package app.device.task

import airplay.discovery.AirPlayDevice
import airplay.discovery.AirPlayDeviceManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import controller.ControllerListener
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.mediarouter.media.MediaRouter
import brand.DeviceBrand
import brand.RemoteController
import app.mediarouter.tasks.CastProvider
import utils.BrandUtils
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.common.impl.amazon.https.TokenCache
import com.connectsdk.discovery.DiscoveryManager
import app.connect.ConnectInitTask
import app.connect.ConnectSdkControl
import app.connect.DeviceEntry
import app.connect.ValueCache
import app.eventlog.EventLogger
import app.firetv2.FireTvController
import app.firetv2.FireTvDeviceInfo
import app.firetv.remote.RemoteCommands
import app.binding.ActivityHolder
import app.infrared.load.ApplicationInitTask
import app.infrared.load.DeviceManager
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEvent2.DeviceEventType
import device.DeviceEventListener
import device.RemoteDevice
import app.network.NetworkMonitor
import remote.market.analytics.AnalyticsManager
import app.connect.launcher.BraviaService
import app.connect.launcher.CommandQueue
import app.connect.launcher.CommandSession
import app.connect.launcher.DeviceService2
import app.connect.launcher.DeviceSession
import app.connect.launcher.RokuService
import app.connect.launcher.RokuSettingsStore
import app.connect.launcher.SamsungTvService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.SamsungTizenService
import app.settings.bootstrap.AppSettings
import app.ssdp.ReceiverRegistry
import app.consent.DeviceFeatureHelper
import app.consent.InstallFolders
import app.consent.RateUtils
import firetv.FireTvSupport
import app.ads3.ActionTracker
import app.ui.callbacks.BindingAdActivity
import app.util6.MainThreadRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * UniversalDeviceControl is a Singleton object to manage external devices (e.g., Cast, FireTV, Airplay, etc.)
 */
object UniversalDeviceControl{

    /**
     * Remove a device listener.
     *
     * @param listener The listener to remove.
     */
    fun removeListener(listener: DeviceEventListener) {
        // Removing a listener that was never added does nothing. The list is copy-on-write, so a
        // removal made during dispatch does not disturb the forEach already running in
        // deviceEventListener.
        listeners.remove(listener)
    }

    /**
     * sendRemoteAction checks this, and when it returns false the action is dropped.
     */
    fun isWifiReady(): Boolean {
        return NetworkMonitor.isWifiConnected()
    }

    /**
     * These observers receive every DeviceEvent2 after deviceEventListener has logged it.
     * Copy-on-write iteration works on a snapshot, so a listener may add or remove listeners from
     * inside onDeviceEvent.
     */
    val listeners = CopyOnWriteArrayList<DeviceEventListener>()
    fun addListener(listener: DeviceEventListener) {
        // The contains check keeps a listener from being registered twice, which would make it
        // receive each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Unlike isWifiReady, this accepts any connected network.
     */
    fun isNetworkReady(): Boolean {
        return NetworkMonitor.isAnyNetworkConnected()

    }

    /**
     * The result is not returned here. It arrives later as a DEVICE_STATUS or ERROR event through
     * deviceEventListener.
     */
    fun connectDevice(device: RemoteDevice) {
        DeviceManager.connectDevice(device)
    }

    /**
     * JvmStatic lets Java callers call this as a static method of the object.
     */
    @JvmStatic
    fun sendRemoteAction(device: RemoteDevice, action: Enum<*>, param: Any?) {
        // Without Wi-Fi the action is silently dropped, and the caller gets no signal.
        if (isWifiReady()) {
        // Every driver whose supported brands include the device's brand receives the action, so
        // if two drivers claim the same brand, both are called. The driver gets the inner device
        // object, not the RemoteDevice wrapper.
        DeviceManager.drivers.forEach {
            if (it.getSupportBrand().contains(device.brand)) {
                it.remoteAction(device.device, action, param)
            }
        }}
    }

    // id of the device that was connected from the cast position
    var lastCastDeviceId: String = ""

    /**
     * When currentPosition is "POSITION_CACHED_DEVICE", this id is compared with the connected
     * device to tell the saved device from a different one in analytics.
     */
    var savedDeviceId: String = ""

    /**
     * This names where a connection started. Only "POSITION_CAST" and "POSITION_CACHED_DEVICE" are
     * mapped to other values on success; any other value, including empty, is logged unchanged.
     */
    var currentPosition: String = ""

    /**
     * This is empty until a connect succeeds while castConnected is true at "POSITION_CAST". It is
     * cleared again after the next successful connect from "POSITION_CACHED_DEVICE".
     */
    fun getCurrentDeviceId(): String {
        return lastCastDeviceId
    }

    /**
     * DeviceManager may report several connected devices. Only the first in its order is returned,
     * and null is returned when there are none.
     */
    fun getConnectedDevice(): RemoteDevice? {
        DeviceManager.getDevices(ConnectionState.CONNECTED).forEach {
            return it
        }
        return null
    }

    fun getDevicesByState(status: ConnectionState): ArrayList<RemoteDevice> {
        return DeviceManager.getDevices(status)
    }

    /**
     * The no-argument overload returns devices in every state. deviceEventListener searches this
     * list to find which device reached a given state.
     */
    fun getAllDevices(): ArrayList<RemoteDevice> {
        return DeviceManager.getDevices()
    }


    /**
     * Set when a CONNECTED status is handled and cleared on the next DISCONNECTED, so the
     * disconnect tracking runs at most once per successful connection.
     */
    var connectSucceeded = false
    /**
     * Once set it is never reset in this object, so "connect_first_succeed_position" is logged at
     * most once while the object lives.
     */
    var firstConnectReported = false
    /**
     * Set by callers. At "POSITION_CAST" it decides whether lastCastDeviceId is recorded and
     * whether the position is logged as "my_remote_cast" or "wifi_cast".
     */
    var castConnected = false
    /**
     * The one listener that init adds to DeviceManager.listeners. It logs status, error and
     * device-list events, then forwards every event, handled or not, to the listeners list.
     */
    val deviceEventListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            // === compares the enum type by identity, which for enum constants gives the same
            // result as equality.
            if (event.type === DeviceEventType.DEVICE_STATUS) {
                when (event.value) {
                    ConnectionState.CONNECTED -> {
                        // The event value names only the state reached. The device is taken as the
                        // first in getAllDevices that is currently CONNECTED, and nothing is
                        // logged if none is found.
                        getAllDevices().firstOrNull { it.status == ConnectionState.CONNECTED }?.let { device ->
                                connectSucceeded = true
                                val bundle = Bundle()
                                AnalyticsManager.logEvent("connect_device_success", bundle)
                                EventLogger.logEvent(bundle, "connect_device_success")
                                var eventName =""
                                // Brands mapped to an empty name get no brand-specific event, but
                                // the generic success event above is still logged for them.
                                when(device.brand) {
                                    DeviceBrand.LG_NetCAST, DeviceBrand.LG_WEBOS -> eventName = "connect_lg_success"
                                    DeviceBrand.ROKU -> eventName = "connect_roku_success"
                                    DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> eventName = "connect_samsung_success"
                                    DeviceBrand.CHROMECAST -> eventName = ""
                                    DeviceBrand.AMAZON -> eventName = "connect_firetv_success"
                                    DeviceBrand.APPLE -> eventName = "connect_apple_success"
                                    DeviceBrand.DLNA -> eventName = ""
                                    DeviceBrand.SONY_LEGACY -> eventName = "connect_sony_success"
                                    DeviceBrand.ANDROID_TV -> eventName = ""
                                    DeviceBrand.GOOGLE_TV -> eventName = "connect_googletv_success"
                                    DeviceBrand.VIZIO -> eventName = "connect_vizio_success"
                                    DeviceBrand.HISENSE -> eventName = "connect_hisense_success"
                                    else -> eventName = ""
                                }
                                if(eventName.isNotEmpty()) {
                                    // Extra parameters exist only when the inner device object is
                                    // a DeviceEntry. For other device objects, and for brands
                                    // without a case below, param is null.
                                    val param = when(device.device) {
                                        is DeviceEntry -> {
                                            val entry = device.device as DeviceEntry
                                            when(device.brand) {
                                                DeviceBrand.ROKU -> {
                                                    // If several RokuService instances are present, the
                                                    // last one wins. With none the bundle stays null. A
                                                    // null deviceInfo gives an empty version string, and
                                                    // a missing key gives null.
                                                    var rokuBundle: Bundle? = null
                                                    entry.device.services.forEach {
                                                        if (it is RokuService) {
                                                            val rokuVersion = it.deviceInfo.let { info -> if (info == null) "" else info["software-version"] }
                                                            rokuBundle = bundleOf("roku_version" to rokuVersion)
                                                        }
                                                    }
                                                    rokuBundle
                                                }
                                                DeviceBrand.SONY_LEGACY -> {
                                                    // Starts as "none_none", and each BraviaService
                                                    // overwrites it. Empty or null parts become "none",
                                                    // so name "Den" with an empty label gives
                                                    // "Den_none".
                                                    var sonyDeviceInfo = "none_none"
                                                    entry.device.services?.forEach {
                                                        when(it) {
                                                            is BraviaService -> {
                                                                val deviceName = it.deviceName?.takeIf { it.isNotEmpty() } ?: "none"
                                                                val modelName = it.label?.takeIf { it.isNotEmpty() } ?: "none"
                                                                sonyDeviceInfo =  "${deviceName}_$modelName"
                                                            }
                                                        }
                                                    }
                                                    bundleOf("device_info" to sonyDeviceInfo)
                                                }
                                                DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> {
                                                    bundleOf("device_info" to "samsung_tizen")
                                                }
                                                DeviceBrand.SAMSUNG_LEGACY -> {
                                                    bundleOf("device_info" to "samsung_smart")
                                                }
                                                DeviceBrand.LG_WEBOS -> {
                                                    bundleOf("device_info" to "lg_webos")
                                                }
                                                DeviceBrand.LG_NetCAST -> {
                                                    bundleOf("device_info" to "lg_netcast")
                                                }
                                                else -> {null}
                                            }
                                        }
                                        else -> { null}
                                    }
                                    // A null param still produces the brand event, just with an
                                    // empty Bundle.
                                    val eventBundle = param ?: Bundle()
                                    AnalyticsManager.logEvent(eventName, eventBundle)
                                    EventLogger.logEvent(eventBundle, eventName)
                                }
                                InstallFolders.logAnalyticsEvent("click_device_connect", bundleOf("connect_state" to "succeed"))
                                // Both this check and the one below compare against
                                // currentPosition, so at most one of them applies to a given
                                // event.
                                if (castConnected && "POSITION_CAST" == currentPosition){
                                    lastCastDeviceId = device.deviceId
                                }
                                // On a connect from the cached-device position, this logs whether
                                // the device is the saved one. If a cast id is pending, it also
                                // logs whether that id matches and then clears it, so the
                                // comparison is logged only once. For example, pending "a" and
                                // device "b" log "different" and leave lastCastDeviceId as "".
                                if ("POSITION_CACHED_DEVICE" == currentPosition) {
                                    val deviceStatus = if (savedDeviceId == device.deviceId) "saved_device" else "different_device"
                                    InstallFolders.logAnalyticsEvent("click_saved_wifi_remote_connect_success", bundleOf("device_info" to deviceStatus))
                                    if (lastCastDeviceId.isNotEmpty()) {
                                        val connectType = if (lastCastDeviceId == device.deviceId) "same" else "different"
                                        InstallFolders.logAnalyticsEvent("cast_remote_connect_device" , bundleOf("connect_state" to connectType))
                                        lastCastDeviceId = ""
                                    }
                                }

                                // Uses the same mapping as below, except that at "POSITION_CAST"
                                // with castConnected false the raw position string is kept instead
                                // of "wifi_cast".
                                if (!firstConnectReported) {
                                    firstConnectReported = true
                                    var first = currentPosition
                                    if ("POSITION_CACHED_DEVICE" == currentPosition) {
                                        first = if (savedDeviceId == device.deviceId) "saved_wifi_remote" else "saved_other_wifi_remote"
                                    } else if (castConnected && "POSITION_CAST" == currentPosition) {
                                        first = "my_remote_cast"
                                    }
                                    InstallFolders.logAnalyticsEvent("connect_first_succeed_position", bundleOf("position" to first))
                                }
                                // For example, "POSITION_CAST" with castConnected false gives
                                // "wifi_cast". "POSITION_CACHED_DEVICE" with savedDeviceId equal
                                // to the device id gives "saved_wifi_remote".
                                var position = currentPosition
                                if ("POSITION_CACHED_DEVICE" == currentPosition) {
                                    position = if (savedDeviceId == device.deviceId) "saved_wifi_remote" else "saved_other_wifi_remote"
                                } else if ("POSITION_CAST" == currentPosition) {
                                    position = if (castConnected) "my_remote_cast" else "wifi_cast"
                                }
                                InstallFolders.logAnalyticsEvent("connect_succeed_position", bundleOf("position" to position))
                        }
                    }
                    // Records the latest step per device id so that a later connect failure can
                    // report how far it got. As in CONNECTED, the device is the first one found in
                    // that state.
                    ConnectionState.CONNECTING -> getAllDevices().firstOrNull { it.status == ConnectionState.CONNECTING }?.let { device ->
                            deviceStates[device.deviceId] = "connecting"
                    }
                    ConnectionState.PAIRING -> getAllDevices().firstOrNull { it.status == ConnectionState.PAIRING }?.let { device ->
                            deviceStates[device.deviceId] = "paring"
                    }
                    // Only a disconnect that follows a handled successful connect does anything.
                    // Other disconnects are just forwarded.
                    ConnectionState.DISCONNECTED  -> {
                        if(connectSucceeded) {
                            if (!ActionTracker.trackingDisabled) {
                                // currentActivity is a weak reference that may be absent or
                                // already cleared, and in that case nothing is tracked.
                                val activity = ActivityHolder.currentActivity?.get()
                                // The action is tracked only while the current activity is a live
                                // BindingAdActivity.
                                if (activity is BindingAdActivity<*> && !activity.isFinishing && !activity.isDestroyed) {
                                    ActionTracker.track(ActionTracker.ActionType.IR_ONLY_CONNECT)
                                }
                            }
                            connectSucceeded = false
                            // Tier values below 3 are reset to 0 on disconnect; values of 3 or
                            // more are kept.
                            if(RateUtils.purchaseTier < 3) RateUtils.purchaseTier = 0
                        }
                    }
                }
            } else if (event.type === DeviceEventType.ERROR) {
                when (event.value) {
                    // These four errors share one logging path. Other errors are only forwarded to
                    // listeners.
                    ConnectError.CONNECT_FAILED, ConnectError.PIN_VERITY_FAILED, ConnectError.TOO_MANY_PAIRED_DEVICES, ConnectError.BLOCKED -> {
                        // The failure case of "click_device_connect" goes to both loggers. The
                        // success case goes through InstallFolders instead.
                        val bundle = bundleOf("connect_state" to "failed")
                        AnalyticsManager.logEvent("click_device_connect", bundle)
                        EventLogger.logEvent(bundle, "click_device_connect")
                        // Device details are logged only when the payload is a RemoteDevice.
                        // Otherwise only the generic failure event above is sent.
                        event.payload?.let { extra ->
                            if(extra is RemoteDevice) {
                                val deviceId = extra.deviceId
                                // Uses the step stored by the CONNECTING or PAIRING branch. A
                                // device with no stored step, or an empty one, reports "none".
                                val state = "connect_fail_step" to deviceStates[deviceId].let { if(it.isNullOrEmpty())"none" else it }

                                // Builds "brand_os_model" from three underscore-joined parts. For
                                // example, brand DLNA, whose DeviceEntry's first known service is
                                // a DeviceService2 with friendlyName "Den", an empty manufacturer
                                // and modelName "M1", gives "DLNA_Other_Den_None_M1".
                                val deviceInfo = "connect_fail_info" to run {
                                    // Brands without a label here fall to the empty string, which
                                    // takeIf turns into "None".
                                    val brand = "${when (extra.brand) {
                                        DeviceBrand.ROKU -> "Roku"
                                        DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.SAMSUNG_TIZEN -> "Samsung"
                                        DeviceBrand.AMAZON -> "FireTV"
                                        DeviceBrand.LG_NetCAST, DeviceBrand.LG_WEBOS -> "LG"
                                        DeviceBrand.CHROMECAST -> "Chromecast"
                                        DeviceBrand.DLNA -> "DLNA"
                                        DeviceBrand.APPLE -> "Apple"
                                        DeviceBrand.SONY_LEGACY -> "Sony"
                                        DeviceBrand.OTHER_TIZEN -> "Samsung"
                                        else -> { "" }
                                    }.takeIf { it.isNotEmpty() } ?: "None"}_"
                                    // Unlisted brands get "Other", so this part is never "None".
                                    brand.plus("${when (extra.brand) {
                                        DeviceBrand.ROKU -> "RokuOS"
                                        DeviceBrand.SAMSUNG_LEGACY -> "SmartOS"
                                        DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> "TizenOS"
                                        DeviceBrand.AMAZON -> "FireOS"
                                        DeviceBrand.LG_NetCAST -> "NetcastOS"
                                        DeviceBrand.LG_WEBOS -> "WebOS"
                                        DeviceBrand.APPLE -> "tvOS"
                                        DeviceBrand.SONY_LEGACY -> "AndroidOS"
                                        else -> { "Other" }
                                    }.takeIf { it.isNotEmpty() } ?: "None"}_")
                                        .plus(extra.device.let { deviceObject ->
                                            when (deviceObject) {
                                                is DeviceEntry -> {
                                                    // The first service in list order that matches any
                                                    // type below decides the result, and later services
                                                    // are not examined.
                                                    var modelName = "None"
                                                    var scanMethod = "None"
                                                    deviceObject.device.services.toList().let { services ->
                                                        if (services.isNotEmpty()) {
                                                            services.forEach {
                                                                // when takes the first matching branch, so the order
                                                                // of these is-checks matters for a service that is
                                                                // an instance of more than one listed type.
                                                                when (it) {
                                                                    is RokuService -> {
                                                                        // The RokuService slots are modelName, manufacturer,
                                                                        // and then "model-name" from its device info map.
                                                                        modelName = it.serviceDescription?.modelName.takeIf { it?.isNotEmpty()== true } ?: "None"
                                                                        scanMethod = it.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true }?: "None"
                                                                        val modelNumber = it.deviceInfo?.get("model-name")?.takeIf { it.isNotEmpty() } ?: "None"
                                                                        return@let "${modelName}_${scanMethod}_$modelNumber"
                                                                    }

                                                                    is DeviceSession, is CommandSession -> {
                                                                        // These two session types put manufacturer in the
                                                                        // second slot and always leave the third as "None".
                                                                        modelName = it.serviceDescription?.modelName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        val modelNumber = it.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        return@let "${modelName}_${modelNumber}_None"
                                                                    }

                                                                    is CommandQueue -> {
                                                                        // CommandQueue puts the model number first and the
                                                                        // model name third, the reverse of most other
                                                                        // branches.
                                                                        modelName = it.serviceDescription?.modelNumber.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        scanMethod = it.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        val modelNumber = it.serviceDescription?.modelName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        return@let "${modelName}_${scanMethod}_${modelNumber}"
                                                                    }

                                                                    is DeviceService2 -> {
                                                                        modelName = it.serviceDescription?.friendlyName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        scanMethod = it.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        val modelNumber = it.serviceDescription?.modelName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        return@let "${modelName}_${scanMethod}_${modelNumber}"
                                                                    }

                                                                    is RokuSettingsStore -> {
                                                                        modelName = it.serviceDescription?.modelName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        scanMethod = it.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        // The third slot is the "version" entry of the
                                                                        // store's values, cast to String.
                                                                        val modelNumber = (it.values?.get("version") as String?).takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        return@let "${modelName}_${scanMethod}_${modelNumber}"
                                                                    }

                                                                    is BraviaService -> {
                                                                        // The name comes from deviceName and the third slot
                                                                        // from label, each defaulting to "None".
                                                                        modelName = it.deviceName?.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        scanMethod = it.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        val modelNumber = it.label.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                                        return@let "${modelName}_${scanMethod}_${modelNumber}"
                                                                    }
                                                                }
                                                            }
                                                            // no known service type, describe the first service
                                                            modelName = services[0]?.serviceDescription?.modelName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                            // Reached only when no service matched a known type.
                                                            // An empty service list skips to "None_None_None"
                                                            // instead.
                                                            scanMethod = services[0]?.serviceDescription?.manufacturer.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                            return@let "${modelName}_${scanMethod}_None"
                                                        }
                                                        "None_None_None"
                                                    }
                                                }

                                                is FireTvDeviceInfo -> {
                                                    val deviceInfo = deviceObject
                                                    deviceInfo.modelName.let { label ->
                                                        val modelName = label.ifEmpty {
                                                            FireTvSupport.resolveDeviceLabel(deviceInfo).takeIf { it.isNotEmpty() } ?: "None"
                                                        }
                                                        val scanMethod = deviceInfo.manufacturer.ifEmpty {
                                                            FireTvSupport.resolveDeviceName(deviceInfo).takeIf { it.isNotEmpty() } ?: "None"
                                                        }
                                                        "${modelName}_${scanMethod}_None"
                                                    }
                                                }

                                                is MediaRouter.RouteInfo -> {
                                                    // The route's description and name fill the first
                                                    // two slots.
                                                    val modelName = deviceObject.description.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                    val modelNumber = deviceObject.name.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                    "${modelName}_${modelNumber}_None"
                                                }

                                                is AirPlayDevice -> {
                                                    // Only the model name comes from the device. The
                                                    // second and third slots are fixed to "Apple".
                                                    val modelName = deviceObject.modelName.takeIf { it?.isNotEmpty()==true } ?: "None"
                                                    val modelNumber = "Apple"
                                                    "${modelName}_${modelNumber}_Apple"
                                                }

                                                else -> {
                                                    "None_None_None"
                                                }
                                            }
                                        })

                                }.ifEmpty { "none" }
                                // Both pairs go into one bundle, under "connect_fail_step" and
                                // "connect_fail_info".
                                val failBundle = bundleOf(state, deviceInfo)
                                AnalyticsManager.logEvent("connect_failed", failBundle)
                                EventLogger.logEvent(failBundle, "connect_failed")
                            }
                        }
                    }
                }
            } else if (event.type === DeviceEventType.DEVICE_LIST) {
                // Logs "open_app_first_search_device" once, on the first DEVICE_LIST event whose
                // payload holds at least one RemoteDevice. Empty or non-list payloads leave the
                // flag unset, so a later list can still report.
                if(!deviceListReported.get()) {
                    event.payload?.let { it as? List<*>}?.filterIsInstance<RemoteDevice>()?.toList()?.let {
                        if (it.isNotEmpty()) {
                            deviceListReported.set(true)
                            // Only the first device's brand is reported, whatever order the list
                            // has.
                            val deviceInfo = it.first().brand.toString()
                            // The "source" value is a bucket of the time since the application's
                            // recorded start, computed by DeviceFeatureHelper.
                            val source = UniversalApplication.getInstance().let {
                                bundleOf(
                                    "source" to DeviceFeatureHelper.describeLongBucket(System.currentTimeMillis() - it.startTimeMillis),
                                    "position" to DeviceFeatureHelper.startupAnimation,
                                    "device_info" to deviceInfo)
                            }
                            AnalyticsManager.logEvent("open_app_first_search_device",source)
                            EventLogger.logEvent(source, "open_app_first_search_device")
                        }
                    }
                }
            }
            // Forwarding comes after logging, for every event type, including types not handled
            // above.
            listeners.forEach {
                it.onDeviceEvent(event)
            }
        }
    }
    /**
     * Maps device id to the latest connect step. It is written on CONNECTING and PAIRING and read
     * when a connect error is logged.
     */
    val deviceStates = HashMap<String, String>()

    /**
     * Set only once a non-empty device list has been reported, so the first-search event fires
     * once.
     */
    val deviceListReported = AtomicBoolean(false)

    fun init(app:UniversalApplication, brandName:String) {
        // The listener is added before any driver is set up, so events from the drivers started
        // below pass through it.
        DeviceManager.listeners.add(deviceEventListener)
        val brands = AppSettings.supportedBrands
        // On API 28 (P) and later, APPLE is added to the supportedBrands list before it is merged
        // into DeviceManager.brands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            brands.add(DeviceBrand.APPLE)
        }
        // These service classes are handed to ConnectInitTask for the connect-sdk driver.
        val serviceList = arrayListOf(
            CommandQueue::class.java,
            RokuService::class.java,
            DeviceSession::class.java,
            SamsungTvService::class.java,
            SamsungTizenService::class.java,
            DeviceService2::class.java,
            CommandSession::class.java,
            RokuSettingsStore::class.java,
            BraviaService::class.java,
            DLNAService::class.java
        )

        // These are stored in DeviceManager.tags and passed on to ValueCache, CastProvider and
        // FireTvController below. The welcome word is the localized "connected to" string, a
        // space, then brandName.
        val kvPairs = mapOf<String, Any>(
            "PARAMS_CAST_ONLY" to false,
            "PARAMS_WELCOME_WORD" to app.getString(R.string.string_connected_to) + " " + brandName,
            "PARAMS_APP_NAME" to brandName,
            "PARAMS_APPLICATION_CONTEXT_TO_SUBMODULE" to app
        )

        val workThread = DeviceManager.handlerThread
        // The looper exists only after start(), so the thread must be started before the Handler
        // is built on it.
        workThread.start()
        DeviceManager.handler = Handler(workThread.looper)

        // If registering the network callback fails, the error is printed and startup continues
        // without the callback.
        try {
            val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            NetworkMonitor.connectivityManager = connectivityManager
            NetworkMonitor.connectivityManager?.registerNetworkCallback(NetworkMonitor.networkRequest, NetworkMonitor.networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        // Wi-Fi on/off changes arrive through this receiver, separately from the network callback.
        // RECEIVER_EXPORTED lets the system's Wi-Fi state broadcast reach it.
        ContextCompat.registerReceiver(app, NetworkMonitor.wifiStateReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        // DeviceManager learns of network changes through NetworkMonitor's listener list; release
        // removes it again.
        NetworkMonitor.addListener(DeviceManager.networkCallback)

        // The checks below read DeviceManager's own brand collection after the merge, including
        // any brands it already held.
        val enabledBrands = DeviceManager.brands
        enabledBrands.addAll(brands)
        val managerParams = DeviceManager.tags
        managerParams.putAll(kvPairs)

        // Any one of these brands enables the connect-sdk driver.
        if(enabledBrands.contains(DeviceBrand.SAMSUNG_TIZEN) ||
            enabledBrands.contains(DeviceBrand.SAMSUNG_LEGACY) ||
            enabledBrands.contains(DeviceBrand.ROKU) ||
            enabledBrands.contains(DeviceBrand.LG_WEBOS) ||
            enabledBrands.contains(DeviceBrand.LG_NetCAST) ||
            enabledBrands.contains(DeviceBrand.DLNA) ||
            enabledBrands.contains(DeviceBrand.VIZIO) ||
            enabledBrands.contains(DeviceBrand.SONY_LEGACY) ||
            enabledBrands.contains(DeviceBrand.HISENSE)
        ) {
            DeviceManager.addDriver(ConnectSdkControl)
            // The three brands with their own drivers below are removed, so the connect-sdk driver
            // claims only the rest. sendRemoteAction routes actions by these supported brands.
            val brandsForInit = ArrayList<DeviceBrand>().apply {
                addAll(brands)
                remove(DeviceBrand.CHROMECAST)
                remove(DeviceBrand.AMAZON)
                remove(DeviceBrand.APPLE)
            }
            // Entries whose key or value is null are skipped when copying into ValueCache.
            for ((key, value) in managerParams) {
                if (key != null && value != null) ValueCache.cache[key] = value
            }
            // Cleared first, so a repeated call does not keep brands from an earlier one.
            ConnectSdkControl.supportBrands.clear()
            ConnectSdkControl.supportBrands.addAll(brandsForInit)
            val connectThread = ConnectSdkControl.handlerThread
            connectThread.start()
            val connectHandler = Handler(connectThread.looper)
            ConnectSdkControl.handler = connectHandler
            // ConnectInitTask runs on the connect-sdk thread, so init returns before that setup
            // has finished.
            connectHandler.post(ConnectInitTask(app, brandsForInit, serviceList))
            // Events from the connect-sdk driver are delivered to DeviceManager's eventDispatcher.
            ConnectSdkControl.listener = DeviceManager.eventDispatcher
        }

        // The Chromecast application id is not in kvPairs. It must already be in
        // DeviceManager.tags before init, or the Chromecast driver is skipped even when the
        // brand is enabled.
        val castAppId = managerParams["PARAMS_CHROMECAST_CONTROLLER_CHROMECAST_APPLICATION_ID"]
        // The driver is added only when the brand is enabled and the id is a non-empty String. Any
        // other value type counts as missing.
        if(enabledBrands.contains(DeviceBrand.CHROMECAST) && castAppId is String && castAppId.isNotEmpty()) {
            DeviceManager.addDriver(CastProvider)
            // Every parameter is handed to CastProvider before its init task is queued.
            for ((key, value) in managerParams) {
                CastProvider.setParam(key, value)
            }
            // ApplicationInitTask is posted rather than run, so it executes later from the main
            // thread's queue.
            MainThreadRunner.mainHandler.post(ApplicationInitTask(app, castAppId))
        }

        if(enabledBrands.contains(DeviceBrand.AMAZON)) {
            DeviceManager.addDriver(FireTvController)
            for ((key, value) in managerParams) {
                // Only PARAMS_CAST_ONLY is read. kvPairs was put into tags above with false, so
                // usePlayerDirect is set to false here.
                if (key == "PARAMS_CAST_ONLY") {
                    FireTvController.usePlayerDirect = value as Boolean
                }
            }
            // This brand uses three discovery paths: player discovery, SSDP search through
            // ReceiverRegistry, and install discovery.
            DiscoveryController(app).start(FireTvController.playerDiscoveryListener)
            val ssdpListener = FireTvController.ssdpListener
            // The contains guard keeps the SSDP listener from being registered twice.
            if (!ReceiverRegistry.deviceListeners.contains(ssdpListener)) {
                ReceiverRegistry.deviceListeners.add(ssdpListener)
            }
            // The same two search targets are also added to ReceiverRegistry.serviceTypes below,
            // each only if absent.
            ReceiverRegistry.registerSearchTargets(setOf("urn:dial-multiscreen-org:service:dial:1", "urn:schemas-upnp-org:device:tvdevice:1"))
            InstallDiscoveryController(app).start(FireTvController.installDiscoveryListener)
            // Remote commands get their own thread and handler, and release quits this looper.
            val remoteThread = RemoteCommands.remoteThread
            remoteThread.start()
            RemoteCommands.workHandler = Handler(remoteThread.looper)
            // The client key is read from a string resource, and TokenCache is initialized with
            // the app context.
            RemoteCommands.apiKey = app.getString(R.string.client_key)
            TokenCache.init(app)
            val remoteServerListener = FireTvController.deviceStatusListener
            if (!RemoteCommands.appItems.contains(remoteServerListener)) {
                RemoteCommands.appItems.add(remoteServerListener)
            }
            val serviceTypes = ReceiverRegistry.serviceTypes
            if (!serviceTypes.contains("urn:dial-multiscreen-org:service:dial:1")) {
                serviceTypes.add("urn:dial-multiscreen-org:service:dial:1")
            }
            if (!serviceTypes.contains("urn:schemas-upnp-org:device:tvdevice:1")) {
                serviceTypes.add("urn:schemas-upnp-org:device:tvdevice:1")
            }
            // Device changes from FireTvController go to DeviceManager.deviceInfoNotifier, and
            // release clears this field first.
            FireTvController.listener = DeviceManager.deviceInfoNotifier
        }

        // From API 28 this block always runs, because APPLE was added above. On older versions it
        // runs only if supportedBrands already held APPLE.
        if(enabledBrands.contains(DeviceBrand.APPLE)) {
            DeviceManager.addDriver(AirPlayDeviceManager)
            val airPlayTypes = BrandUtils.getDiscoveryTypes(DeviceBrand.APPLE)
            // The flag makes the thread start and discovery happen only once. The listener
            // registration below has its own contains guard.
            if (!AirPlayDeviceManager.isInitialized) {
                AirPlayDeviceManager.isInitialized = true
                val airPlayThread = AirPlayDeviceManager.handlerThread
                airPlayThread.start()
                val airPlayHandler = Handler(airPlayThread.looper)
                AirPlayDeviceManager.handler = airPlayHandler
                // Discovery runs on the AirPlay thread, using the types BrandUtils gives for the
                // brand.
                airPlayHandler.post { AirPlayDeviceManager.startDiscovery(airPlayTypes, app) }
            }
            val airPlayListener = DeviceManager.deviceEventListener
            if (!AirPlayDeviceManager.listeners.contains(airPlayListener)) {
                AirPlayDeviceManager.listeners.add(airPlayListener)
            }
            // the AirPlay sender module is optional and loaded by reflection
            try {
                val controllerClass = Class.forName("com.dalvevan.airplay_sender.AirplayController")
                // The controller is a Kotlin object, reached through its static INSTANCE field,
                // and its init(Context) and addListener methods are then called by reflection. A
                // missing class, field or method is logged and startup continues. Other
                // exceptions, such as a failed cast or an error thrown inside init, are not caught
                // here.
                val controller = controllerClass.getDeclaredField("INSTANCE").get(null) as RemoteController
                // The driver is added before init is invoked, so it stays registered even if a
                // later reflective lookup fails.
                DeviceManager.addDriver(controller)
                controllerClass.getDeclaredMethod("init", Context::class.java).invoke(controller, app)
                controllerClass.getDeclaredMethod("addListener", DeviceManager.DeviceListener::class.java)
                    .invoke(controller, airPlayListener)
            } catch (e: ClassNotFoundException) {
                Log.e("UniversalDeviceControl", "AirplayController class not found", e)
            } catch (e: NoSuchMethodException) {
                Log.e("UniversalDeviceControl", "AirplayController method not found", e)
            } catch (e: NoSuchFieldException) {
                Log.e("UniversalDeviceControl", "AirplayController field not found", e)
            }
        }
        // Only the enabled Android TV brands are collected and passed to that controller.
        val androidServices = ArrayList<DeviceBrand>().apply {
            if(enabledBrands.contains(DeviceBrand.ANDROID_TV))
                add(DeviceBrand.ANDROID_TV)
            if(enabledBrands.contains(DeviceBrand.GOOGLE_TV))
                add(DeviceBrand.GOOGLE_TV)
        }
        if(androidServices.isNotEmpty()) {
            // the Android TV module is optional and loaded by reflection
            try {
                val controllerClass = Class.forName("com.dalvevan.android_tv.AndroidTVRemoteController")
                val controller = controllerClass.getDeclaredField("INSTANCE").get(null) as RemoteController
                DeviceManager.addDriver(controller)
                // The controller's init receives the context and this brand list. addListener then
                // connects it to DeviceManager.deviceStatusListener.
                controllerClass.getDeclaredMethod("init", Context::class.java, List::class.java)
                    .invoke(controller, app, androidServices)
                controllerClass.getDeclaredMethod("addListener", ControllerListener::class.java)
                    .invoke(controller, DeviceManager.deviceStatusListener)
            } catch (e: ClassNotFoundException) {
                Log.e("UniversalDeviceControl", "AndroidTVRemoteController class not found", e)
            } catch (e: NoSuchMethodException) {
                Log.e("UniversalDeviceControl", "AndroidTVRemoteController method not found", e)
            } catch (e: NoSuchFieldException) {
                Log.e("UniversalDeviceControl", "AndroidTVRemoteController field not found", e)
            }
        }

        // The AirPlay sender keeps its token file in the app's cache directory. It is initialized
        // whatever brands are enabled.
        val airplayPath = app.cacheDir?.absolutePath + "/ap_token_file"
        AirPlayController.init(airplayPath, "Universal Remote for all tv")
    }

    /**
     * Tears down the FireTV, connect-sdk, network and cast setup, in that order. It unregisters
     * the same receiver and network callback that init registered.
     */
    fun release(app: UniversalApplication) {
        val fireTvListener = FireTvController.listener
        // The listener is saved and then cleared, so FireTvController no longer notifies it, while
        // the loop below still uses the saved copy to report removals.
        FireTvController.listener = null
        // New controller instances are created here just to call stop().
        DiscoveryController(app).stop()
        val ssdpListener = FireTvController.ssdpListener
        if (ReceiverRegistry.deviceListeners.contains(ssdpListener)) {
            ReceiverRegistry.deviceListeners.remove(ssdpListener)
        }
        InstallDiscoveryController(app).stop()
        val remoteServerListener = FireTvController.deviceStatusListener
        if (RemoteCommands.appItems.contains(remoteServerListener)) {
            RemoteCommands.appItems.remove(remoteServerListener)
        }
        // Pending remote-command work is dropped before the looper quits.
        RemoteCommands.workHandler.removeCallbacksAndMessages(null)
        RemoteCommands.remoteThread.looper.quit()
        synchronized(FireTvController.lock) {
            // Iterates over a copy under FireTvController.lock, so removing from the live
            // collection does not disturb the loop. Each removal is reported through the saved
            // listener.
            for (fireTvDevice in FireTvController.devices.toList()) {
                FireTvController.devices.remove(fireTvDevice)
                fireTvListener?.notifyDeviceRemoved(fireTvDevice)
            }
        }

        // Handlers are released first, then discovery is destroyed, and then known devices are
        // disconnected.
        for (handler in ConnectSdkControl.handlersByType.values) {
            handler.release()
        }
        DiscoveryManager.getInstance()?.removeListener(ConnectSdkControl.discoveryListener)
        DiscoveryManager.destroy()
        // Each device is disconnected before its listener is removed, and the map is cleared
        // afterwards.
        val connectDevices = ConnectSdkControl.devicesByIp
        for ((_, entry) in connectDevices) {
            entry.device.disconnect()
            entry.device.removeListener(ConnectSdkControl.deviceListener)
        }
        connectDevices.clear()

        val networkListener = DeviceManager.networkCallback
        // The removal holds the NetworkMonitor monitor while changing its listener list.
        synchronized(NetworkMonitor) {
            NetworkMonitor.listeners.remove(networkListener)
        }
        // The safe call skips unregistering when no ConnectivityManager was stored in init.
        NetworkMonitor.connectivityManager?.unregisterNetworkCallback(NetworkMonitor.networkCallback)
        // Android throws IllegalArgumentException for a receiver that is not registered, so this
        // expects init to have registered it.
        app.unregisterReceiver(NetworkMonitor.wifiStateReceiver)

        // Detaches DeviceManager's listener from CastProvider, if it is present.
        val castListener = DeviceManager.driverListener
        if (CastProvider.listeners.contains(castListener)) {
            CastProvider.listeners.remove(castListener)
        }
        // CastProvider.release is posted, so it runs later on the main thread rather than inside
        // this call.
        MainThreadRunner.mainHandler.post { CastProvider.release() }
    }
}
