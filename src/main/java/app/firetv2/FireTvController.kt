/*
 * Keeps one shared list of Fire TV devices built from three discovery sources and turns
 * remote-control requests into RemoteCommands work keyed by each device's address. SSDP
 * descriptions, discovered media players and install services each update or create records in the
 * devices list under lock, and the attached listener is told about every addition, removal, status
 * change, error and custom event. A device's address comes from its SSDP host first, then from the
 * IPv4 of the player's inet route, and is otherwise the empty string. Text input is not sent at
 * once; it becomes a queue of characters and backspace markers in pendingInput, and each onResult
 * call sends at most one item.
 */
package app.firetv2

import android.util.Log
import android.view.KeyEvent
import app.ads.ListItemsMapper
import app.ads2.TaskRunnable
import app.callbacks.DispatchLambda
import app.factories.CharTask
import app.firetv.remote.KeyActionTask
import app.firetv.remote.RemoteCommands
import app.channel.ChannelInfo
import device.DeviceEvent
import device.DeviceEvent.CommandType
import device.DeviceEvent.DataKey
import device.DeviceEvent.PairingStep
import device.DeviceEvent2
import device.ConnectionState
import device.ConnectError
import app.infrared.load.DeviceManager
import app.infrared.load.DeviceManager.DeviceInfoNotifier
import app.ssdp.DeviceDescription
import app.ssdp.DeviceListener
import app.tasks2.RemoteKeyTask
import brand.DeviceBrand
import brand.RemoteController
import com.amazon.whisperlink.service.Device
import com.amazon.whisperlink.service.Route
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.amazon.whisperplay.install.RemoteInstallService
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fire TV 设备控制器
 * 
 * 功能:
 * 1. SSDP 设备发现
 * 2. RemoteInstallService 安装服务发现
 * 3. 设备连接管理
 * 4. Remote 命令执行
 */
internal object FireTvController : RemoteController {
    
    private const val TAG = "FireTvController"


    // ==================== 常量 ====================

    private val BOOST_COMMAND_PREFIX = "___...___BOOST_CMD_PREFIX__"
    /**
     * Queue marker for one backspace, recognised by onResult through the shared prefix and the
     * "-Backspace" suffix; queued characters are Char items, so they can never collide with it.
     */
    private val COMMAND_BACKSPACE = BOOST_COMMAND_PREFIX + "-Backspace"


    // ==================== Player 直连变量 ====================

    /** 是否使用 Player 直连模式 */
    var usePlayerDirect = false

    /** 设备列表 */
    val devices = CopyOnWriteArrayList<FireTvDeviceInfo>()


    // ==================== 创建 DeviceInfo ====================

    /**
     * 从 SSDP 设备信息创建 FireTvDeviceInfo
     *
     * @param ssdpDevice SSDP 设备信息
     * @return FireTvDeviceInfo 实例，创建失败返回 null
     */
    private fun createDeviceInfo(ssdpDevice: DeviceDescription): FireTvDeviceInfo? {
        // Both deviceId and name come from friendlyName, or "" when it is null. uniqueIdentifier
        // stays null, so an install service cannot attach to this record until a player with that
        // identifier replaces the identity.
        return try {
            val identity = DeviceIdentity(
                deviceId = ssdpDevice.friendlyName ?: "",
                name = ssdpDevice.friendlyName ?: "",
                uniqueIdentifier = null,
                description = ssdpDevice
            )

            val deviceInfo = FireTvDeviceInfo(
                identity = identity
            )
            // Model and manufacturer are set after construction and default to "" when the
            // description lacks them.
            deviceInfo.modelName = ssdpDevice.modelName ?: ""
            deviceInfo.manufacturer = ssdpDevice.manufacturer ?: ""

            deviceInfo
        } catch (e: Exception) {
            // Any exception during creation is logged and turned into null; onDeviceFound then
            // logs again and skips the device.
            Log.e(
                TAG,
                "Error creating FireTvDeviceInfo from SSDP device: ${ssdpDevice.friendlyName}",
                e
            )
            null
        }
    }

    // ==================== Player 直连核心逻辑 ====================

    /** 互斥锁 */
    val lock = Any()

    /** 待发送输入列表 */
    val pendingInput = ArrayList<Any>()

    /** 是否正在发送 */
    var isSending = false

    /** 是否正在发送文本 */
    var sendingText = false

    /** 待发送退格数 */
    var pendingBackspaces = 0

    /**
     * Receives every device notification; while it is null, additions, removals, status, errors
     * and events are dropped, because each call goes through a safe call.
     */
    var listener: DeviceInfoNotifier? = null

    // ==================== Install Service 相关 ====================

    /** Install 服务缓存 */
    private val installServices = ConcurrentHashMap<String, RemoteInstallService>()

    /**
     * 获取设备 IP 地址
     */
    fun getPlayerIp(player: RemoteMediaPlayer): String {
        // 反射获取隐藏的mWPDevice字段
        val wpDevice: Any? = try {
            // Reads the player's non-public mWPDevice field by reflection. Only a missing field or
            // an access failure is caught; either prints the trace and leaves wpDevice null, which
            // makes the method return "".
            val wpDeviceField: Field = player.javaClass.getDeclaredField("mWPDevice")
            wpDeviceField.isAccessible = true
            wpDeviceField.get(player)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        }

        // 获取 WPDevice
        val availableRoutes: Map<String, Route> = (wpDevice as? Device)?.routes ?: return ""
        // 检查 INET 路由
        val inetRoute: Route = availableRoutes["inet"] ?: return ""
        // The result is "" when the field value is not a Device, when it has no "inet" route, or
        // when that route has no IPv4 address; otherwise it is the route's IPv4 string.
        val ipv4: String? = inetRoute.ipv4

        if (ipv4 != null) {
            return ipv4
        }
        return ""
    }


    // Player 发现监听器
    val playerDiscoveryListener = object : DiscoveryController.IDiscoveryListener {
        // Failure is only logged; nothing here restarts discovery.
        override fun discoveryFailure() {
            Log.e(TAG, "Discovery Failure")
        }

        override fun playerDiscovered(device: RemoteMediaPlayer) {
            // Matching is by name without a break, so the last matching record wins. The
            // install-service cache is searched by uniqueIdentifier, so a service discovered
            // before its player still gets attached. An existing record gets a new identity that
            // carries the player but keeps its SSDP description, so the SSDP host stays the
            // preferred address. The listener is told "added" in both branches, so one device can
            // be reported more than once.
            synchronized(lock) {
                var info: FireTvDeviceInfo? = null
                for (d in devices) {
                    if (d.identity.name == device.name) {
                        info = d
                    }
                }
                var install: RemoteInstallService? = null
                for (e in installServices) {
                    if (e.key == device.uniqueIdentifier) {
                        install = e.value
                    }
                }
                if (info == null) {
                    val identity = DeviceIdentity(
                        deviceId = device.name,
                        name = device.name,
                        uniqueIdentifier = device.uniqueIdentifier,
                        player = device
                    )
                    info = FireTvDeviceInfo(
                        identity = identity,
                    )
                    if (install != null) info.remoteInstallService = install
                    devices.add(info)
                } else {
                    if (install != null) info.remoteInstallService = install
                    info.identity = DeviceIdentity(
                        deviceId = device.name,
                        name = device.name,
                        uniqueIdentifier = device.uniqueIdentifier,
                        player = device,
                        description = info.identity.description
                    )
                }
                listener?.notifyDeviceAdded(info)
            }
        }

        // The whole record is removed, including any SSDP description merged into it, so a later
        // SSDP hit recreates it without the player.
        override fun playerLost(device: RemoteMediaPlayer) {
            synchronized(lock) {
                var target: FireTvDeviceInfo? = null
                for (d in devices) {
                    if (d.identity.name == device.name) {
                        target = d
                    }
                }
                if (target != null) {
                    devices.remove(target)
                    listener?.notifyDeviceRemoved(target)
                }
            }
        }
    }

    // SSDP 发现监听器 (设备发现)
    val ssdpListener = object : DeviceListener {
        // Only descriptions whose manufacturer is "Amazon" (ignoring case), whose XML names the
        // tvdevice type and which have a friendly name are accepted. A record is matched by
        // deviceId equal to the friendly name, and the first match is used. That matches
        // player-created records only when the player's name equals the friendly name.
        override fun onDeviceFound(ssdpDevice: DeviceDescription) {

            if (ssdpDevice.manufacturer.equals("Amazon", true)) {
                if (ssdpDevice.xmlContent != null) {
                    if (ssdpDevice.xmlContent?.contains("urn:schemas-upnp-org:device:tvdevice:1", true) == true) {
                        if (ssdpDevice.friendlyName != null) {
                            synchronized(lock) {
                                val deviceName = ssdpDevice.friendlyName!!
                                var existingDevice: FireTvDeviceInfo? = null
                                for (d in devices) {
                                    if (d.identity.deviceId == deviceName) {
                                        existingDevice = d
                                        break
                                    }
                                }
                                if (existingDevice == null) {
                                    val deviceInfo = createDeviceInfo(ssdpDevice)
                                    if (deviceInfo != null) {
                                        devices.add(deviceInfo)
                                        listener?.notifyDeviceAdded(deviceInfo)
                                    } else {
                                        Log.e(TAG, "Failed to create FireTvDeviceInfo from SSDP device: $deviceName")
                                    }
                                } else {
                                    // The identity is rebuilt with the new description while the
                                    // player and identifiers are kept, so the SSDP host can change
                                    // when a device reappears at another address.
                                    existingDevice.identity = DeviceIdentity(
                                        deviceId = existingDevice.identity.deviceId,
                                        name = existingDevice.identity.name,
                                        uniqueIdentifier = existingDevice.identity.uniqueIdentifier,
                                        player = existingDevice.identity.player,
                                        description = ssdpDevice
                                    )
                                    existingDevice.modelName = ssdpDevice.modelName ?: ""
                                    existingDevice.manufacturer = ssdpDevice.manufacturer ?: ""

                                    // An existing device is reported as added again after its SSDP
                                    // data has been refreshed.
                                    listener?.notifyDeviceAdded(existingDevice)
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    // Install Discovery 监听器
    val installDiscoveryListener = object : InstallDiscoveryController.IInstallDiscoveryListener {
        // A null service is ignored. The service is attached to every current record with the same
        // uniqueIdentifier. SSDP-only records never match here, because their identifier is null.
        override fun installServiceDiscovered(service: RemoteInstallService?) {
            service ?: return
            synchronized(lock) {
                for (d in devices) {
                    if (d.identity.uniqueIdentifier == service.uniqueIdentifier) {
                        d.remoteInstallService = service
                    }
                }
                // The service is cached so that playerDiscovered can attach it to a player found
                // later. installServiceLost is empty, so entries are never removed.
                installServices[service.uniqueIdentifier] = service
            }
        }
        override fun installServiceLost(service: RemoteInstallService?) {}
        override fun discoveryFailure() {}
    }

    // 取出并发送队列中的第一项，队列为空时结束发送
    fun onResult(deviceId: String, ip: String) {
        // isSending is set before the queue is checked and cleared only when the queue is found
        // empty. In this object, onResult is called only from remoteAction while isSending is
        // false, so draining past the first item relies on later calls to onResult.
        isSending = true
        if (pendingInput.size > 0) {
            val any = pendingInput[0]
            pendingInput.removeAt(0)
            // Prefixed strings with any suffix other than "-Backspace", and items that are neither
            // strings nor Char, are removed without being sent.
            if (any is String && any.startsWith(BOOST_COMMAND_PREFIX, false)) {
                val command: String = any.substring(BOOST_COMMAND_PREFIX.length)
                if ("-Backspace" == command) {
                    // The backspace is posted to the work handler together with a DispatchLambda
                    // built from the same id and address.
                    val onSent = DispatchLambda(5, deviceId, ip)
                    RemoteCommands.workHandler.post {
                        RemoteCommands.sendBackspace(deviceId, ip, onSent)
                    }
                }
            }
            else if (any is Char) {
                // A character is sent as a one-character string through a TaskRunnable posted on
                // the work handler.
                val key: String = any.toString()
                RemoteCommands.workHandler.post(
                    TaskRunnable(ip, key, deviceId, CharTask(3, deviceId, ip), 4)
                )
            }

        } else {
            isSending = false
        }
    }

    // 设备状态监听器
    val deviceStatusListener = object : RemoteCommands.StatusListener {
        // Each device's address is worked out again for every event, with the same
        // SSDP-host-then-player order as connect, and the first device equal to ip is used. Events
        // for an address with no known device are ignored.
        override fun onStatus(ip: String, event: DeviceEvent2) {

            var target: FireTvDeviceInfo? = null
            for (d in devices) {
                var deviceIp = d.identity.description?.host
                if (deviceIp == null) {
                    d.identity.player?.let {
                        deviceIp = getPlayerIp(it)
                    }
                }
                if (deviceIp == ip) {
                    target = d
                    break
                }
            }

            if (target != null) {
                val msg = event.value
                if (event.type == DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                    // A DEVICE_STATUS value must be a ConnectionState; any other type makes the
                    // cast throw.
                    listener?.notifyDeviceStatus(target, msg as ConnectionState)
                } else if (event.type == DeviceEvent2.DeviceEventType.ERROR) {
                    if (listener != null) {
                        val error = msg as ConnectError
                        val errorDevice: FireTvDeviceInfo = target
                        // Errors alone are forwarded through DeviceManager.handler rather than on
                        // the calling thread, and the listener is read again when the posted block
                        // runs.
                        DeviceManager.handler.post {
                            listener?.notifyError(errorDevice, error)
                        }
                    }
                } else if (event.type == DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT && msg === DataKey.REQUIRE_PAIRING) {
                    // The pairing request is passed on with its original payload.
                    listener?.notifyEvent(
                        DeviceEvent(
                            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, msg,
                            event.payload
                        )
                    )
                } else if (event.type == DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT &&
                    msg === PairingStep.VOLUME_CAPABILITY
                ) {
                    // A payload that is not a Boolean counts as no volume capability. The
                    // forwarded event carries the device record in place of the original payload.
                    target.volumeCapability = (event.payload as? Boolean) ?: false
                    listener?.notifyEvent(
                        DeviceEvent(
                            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, msg,
                            target
                        )
                    )
                }
            }
        }
    }


    // ==================== RemoteController 接口实现 ====================

    override fun getSupportBrand(): MutableList<DeviceBrand> = mutableListOf(DeviceBrand.AMAZON)

    /**
     * Does nothing; records come only from the three discovery listeners above.
     */
    override fun startSearch() {

    }

    /**
     * In direct-player mode, CONNECTED is reported at once without any network call. Otherwise
     * rawDevice must be a FireTvDeviceInfo, or the cast throws.
     */
    override fun connect(rawDevice: Any?) {
        if (usePlayerDirect) {
            listener?.notifyDeviceStatus(rawDevice as FireTvDeviceInfo, ConnectionState.CONNECTED)
        } else {
            val t = rawDevice as FireTvDeviceInfo

            var ip = t.identity.description?.host

            if (ip == null) {
                t.identity.player?.let {
                    ip = getPlayerIp(it)
                }
            }
            // With neither an SSDP host nor a player, "" is still passed to RemoteCommands.
            if (ip == null) ip = ""

            // RemoteCommands keys a Fire TV by its address: its token, its status notices and its PIN host.
            RemoteCommands.postDeviceTask(ip!!, ip!!)
        }
    }

    /**
     * A null device is ignored. In direct mode, DISCONNECTED goes straight to the listener;
     * otherwise it goes through RemoteCommands.notifyStatus for the resolved address.
     */
    override fun disconnect(device: Any?) {
        device?.let {
            if (usePlayerDirect) {
                listener?.notifyDeviceStatus(it as FireTvDeviceInfo, ConnectionState.DISCONNECTED)
            } else {
                val t = it as FireTvDeviceInfo
                var ip = t.identity.description?.host

                if (ip == null) {
                    t.identity.player?.let {
                        ip = getPlayerIp(it)
                    }
                }
                if (ip == null) ip = ""

                RemoteCommands.notifyStatus(
                    ip!!,
                    DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                    ConnectionState.DISCONNECTED,
                    null
                )
            }
        }
    }

    override fun remoteAction(rawDevice: Any?, controlEvent: Any?, value: Any?) {
        // Anything that is not a FireTvDeviceInfo is ignored without notice, whereas connect
        // throws on it.
        if (rawDevice is FireTvDeviceInfo) {
            val ip: String = rawDevice.identity.description?.host
                ?: rawDevice.identity.player?.let { getPlayerIp(it) }
                ?: ""
            // RemoteCommands keys the device by its address, as in connect.
            val deviceId = ip
            // Only Int key codes are handled. Play/pause and rewind use dedicated RemoteCommands
            // calls, fast forward posts a KeyActionTask, and every other code posts a
            // RemoteKeyTask carrying that code.
            if (controlEvent == CommandType.KEY_EVENT) {
                if (value is Int) {
                    val key: Int = value
                    when (key) {
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> RemoteCommands.workHandler.post {
                            RemoteCommands.sendPlayPause(deviceId, ip)
                        }

                        KeyEvent.KEYCODE_MEDIA_REWIND -> RemoteCommands.workHandler.post {
                            RemoteCommands.sendRewind(deviceId, ip)
                        }

                        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> RemoteCommands.workHandler.post(
                            KeyActionTask(
                                ip,
                                deviceId,
                                0
                            )
                        )

                        else -> RemoteCommands.workHandler.post(
                            RemoteKeyTask(
                                ip, key, deviceId,
                                1
                            )
                        )
                    }

                }
            } else if (controlEvent == CommandType.SEND_TEXT) {
                if (value is String) {
                    val input: String = value
                    // Each new string replaces what was typed before: first the backspaces left
                    // from the previous string are queued, then the new characters. For example,
                    // "ab" queues 'a','b' and leaves 2; a following "abc" queues two backspaces,
                    // then 'a','b','c', and leaves 3. A call arriving while sendingText is true is
                    // dropped.
                    if (!sendingText) {
                        sendingText = true
                        while (pendingBackspaces > 0) {
                            pendingInput.add(COMMAND_BACKSPACE)
                            pendingBackspaces--
                        }
                        pendingBackspaces = input.length
                        // An empty string queues only the pending backspaces and leaves the count
                        // at 0.
                        if (input.length > 0) {
                            for (i in 0 until pendingBackspaces) {
                                pendingInput.add(input.get(i))
                            }
                        }
                        // Sending starts only when no item is in flight; otherwise the new items
                        // just wait in the queue.
                        if (!isSending) {
                            onResult(deviceId, ip)
                        }
                        sendingText = false
                    }
                }
            } else if (controlEvent == CommandType.FETCH_CHANNEL) {
                // true asks the device for its app list through ListItemsMapper; false sends no
                // request and reports the list RemoteCommands already holds.
                if (value is Boolean) {
                    if (value) {
                        val onAppList = ListItemsMapper(2)
                        RemoteCommands.workHandler.post {
                            RemoteCommands.doGetAppList(
                                deviceId,
                                ip,
                                onAppList
                            )
                        }
                    } else {
                        listener?.notifyEvent(
                            DeviceEvent(
                                DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                                DataKey.CHANNEL_LIST,
                                RemoteCommands.appList
                            )
                        )
                    }
                }
            } else if (controlEvent == CommandType.LAUNCH_CHANNEL) {
                if (value is ChannelInfo) {
                    // Unlike the other commands, the launch runs on the calling thread rather than
                    // being posted to the work handler.
                    RemoteCommands.launchApp(deviceId, ip, value.channelId)
                }
            } else if (controlEvent == CommandType.SEND_PAIR_KEY) {
                if (value is String) {
                    // The pairing key is sent on the work handler for the same address used to key
                    // the device.
                    RemoteCommands.workHandler.post {
                        RemoteCommands.sendPairingKey(deviceId, ip, value)
                    }
                }
            }
        }
    }

}
