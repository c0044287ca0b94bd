/*
 * Collects devices found on the local network and logs a short summary of each new one as
 * analytics events. SSDP devices arrive through a listener registered with ReceiverRegistry, and
 * three mDNS service types come from NsdManager discovery. Every new device goes into a Room table
 * and an in-memory map that all three handlers check first, so each device is logged once across
 * sessions. init must run first: it starts the handler thread, and a task posted there builds the
 * database, loads the map, registers the SSDP listener and gets NsdManager.
 * startInitPrivateSSDPSearchManager replays known devices and starts discovery 8 seconds later.
 * Found services are resolved one at a time through a queue guarded by resolvLock.
 */
package com.dalvevan.universal.remote.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.os.bundleOf
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import app.consent.InstallFolders
import app.eventlog.EventLogger
import app.network.NetworkMonitor
import app.ssdp.DeviceDescription
import app.ssdp.DeviceListener
import app.ssdp.ReceiverRegistry
import java.util.concurrent.ConcurrentLinkedQueue
import remote.market.analytics.AnalyticsManager

@SuppressLint("StaticFieldLeak")
object PrivateDeviceSearchManager {
    private const val deviceDBTableName = "devices_data"
    private const val uploadDeviceDB = "upload_devices.db"
    private const val TAG = "PrivateDeviceSearchManager"
    private lateinit var searchedDeviceDB: UploadSearchedDeviceDatabase
    /**
     * Cap on the length of the analytics strings. generateStatisticInfoFromDevice stops adding
     * fields once it is reached, and the brand strings are cut to it.
     */
    private const val MAX_STATISTIC_LEN = 100
    private const val CHAR_SPLIT = "~"
    /**
     * Placeholder for any missing or empty field, and also the type code for a search target that
     * getStatisticDeviceType does not recognise.
     */
    private const val CHAR_X = "X"
    /**
     * Bound to rateThread in init. Setup, database inserts, replaying known devices and searchLoop
     * all run on it, so they execute one after another in posting order.
     */
    private lateinit var handler: Handler
    /**
     * Keyed by uuid. It is filled from the table in setUpInternal and by addDeviceToDatabase, and
     * it is the only duplicate check, since the table itself does not enforce unique uuids.
     */
    private val cachedUploadDeviceMap = HashMap<String, DeviceData>()

    /**
     * One row per logged device. uuid holds the USN for SSDP devices, or a TXT-record id (falling
     * back to the IP) for mDNS devices. filter holds the search target or service type.
     */
    @Entity(tableName = deviceDBTableName)
    @Suppress("ArrayInDataClass")
    data class DeviceData(
        @JvmField
        val uuid: String,
        @JvmField
        val filter: String,
        @JvmField
        val url: String,
        @JvmField
        val ipAddress: String,
        @JvmField
        val locationXML: String? = "",
        @JvmField
        val friendlyName: String?,
        @JvmField
        val manufacturer: String? = "",
        @JvmField
        val modelName: String? = null,
        @JvmField
        val modelNumber: String? = null,
        @JvmField
        val udn: String? = null,
        @JvmField
        val secProductCap: String? = null,
    ) {
        @PrimaryKey(autoGenerate = true)
        @JvmField
        var rowId = 0
    }

    @Dao
    interface DeviceDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(device: DeviceData)

        /**
         * Called once, in setUpInternal, to warm cachedUploadDeviceMap from earlier sessions.
         */
        @Query("SELECT * FROM $deviceDBTableName")
        fun getAll(): ArrayList<DeviceData>
    }

    @Database(
        entities = [DeviceData::class],
        version = 1,
        exportSchema = false,
    )
    /**
     * Schema version 1; the builder in setUpInternal uses fallbackToDestructiveMigration, so a
     * version change drops the stored devices.
     */
    abstract class UploadSearchedDeviceDatabase : RoomDatabase() {
        abstract fun createDeviceDao(): DeviceDao

        /**
         * Creates the DAO on the first deviceDao call and returns that same instance afterwards.
         */
        private val deviceDaoLazy: Lazy<DeviceDao> =
            lazy { createDeviceDao() }

        open fun deviceDao() = deviceDaoLazy.value
    }

    //mark in memory
    @Synchronized
    private fun addDeviceToDatabase(device: DeviceData) {
        // The map is updated immediately under the object lock, so the next duplicate check
        // already sees this device. The disk insert is posted to the handler thread instead, which
        // requires init to have set handler.
        cachedUploadDeviceMap[device.uuid] = device
        handler.post {
            insertIntoDatabase(device)
        }
    }

    /**
     * Failures are only logged. The device remains in the in-memory map, so it is not logged again
     * this session, but it is missing after a restart.
     */
    private fun insertIntoDatabase(device: DeviceData) {
        try {
            searchedDeviceDB.deviceDao().insert(device)
        } catch (e: Exception) {
            Log.e(TAG, "Database insert new device failed", e)
        }
    }


    /**
     * Builds "type~manufacturer~model~number~friendlyName~capability", adding each later field
     * only while the length is under MAX_STATISTIC_LEN. Example: filter "roku:ecp", manufacturer
     * "Maker", modelName null, modelNumber "A1", friendlyName "Living Room", secProductCap null
     * gives "3~Maker~X~A1~Living Room~X".
     */
    private fun generateStatisticInfoFromDevice(device: DeviceData): String {
        val deviceType = getStatisticDeviceType(device.filter)
        val resultBuilder = StringBuilder(deviceType)
        resultBuilder.append(CHAR_SPLIT + getValue(device.manufacturer))
        if (resultBuilder.length < MAX_STATISTIC_LEN) {
            resultBuilder.append(CHAR_SPLIT + getValue(device.modelName))
        }
        if (resultBuilder.length < MAX_STATISTIC_LEN) {
            resultBuilder.append(CHAR_SPLIT + getValue(device.modelNumber))
        }

        if (resultBuilder.length < MAX_STATISTIC_LEN) {
            resultBuilder.append(CHAR_SPLIT + getValue(device.friendlyName))
        }
        if (resultBuilder.length < MAX_STATISTIC_LEN) {
            resultBuilder.append(CHAR_SPLIT)
            val secProductCap = device.secProductCap ?: CHAR_X
            appendString(resultBuilder, secProductCap)
        }
        // Only an unrecognised filter appends the raw filter text as well, so such devices can
        // still be told apart.
        if (CHAR_X == deviceType && resultBuilder.length < MAX_STATISTIC_LEN) {
            resultBuilder.append(CHAR_SPLIT)
            appendString(resultBuilder, device.filter)
        }
        return resultBuilder.toString()

    }

    /**
     * Appends as much of content as fits, so the builder ends at exactly MAX_STATISTIC_LEN. With
     * length 95 and a 10-character content, only the first 5 characters are added. Callers call it
     * only while the length is below the cap, which keeps the substring end non-negative.
     */
    private fun appendString(resultBuilder: StringBuilder, content: String) {
        if (MAX_STATISTIC_LEN < resultBuilder.length + content.length) {
            resultBuilder.append(content.substring(0, MAX_STATISTIC_LEN - resultBuilder.length))
        } else {
            resultBuilder.append(content)
        }
    }

    /**
     * Maps each of the five registered search targets to a one-character code; anything else
     * becomes CHAR_X.
     */
    private fun getStatisticDeviceType(filter: String): String {
        return when (filter) {
            "upnp:rootdevice" -> "2"
            "urn:dial-multiscreen-org:service:dial:1" -> "1"
            "roku:ecp" -> "3"
            "urn:lge-com:service:webos-second-screen:1" -> "4"
            "urn:samsung.com:device:RemoteControlReceiver:1" -> "5"
            else -> CHAR_X
        }
    }

    /**
     * Null and empty both become CHAR_X, the same result as checkNonEmpty.
     */
    private fun getValue(content: String?): String {
        val result = content ?: ""
        return if (result.isEmpty()) {
            CHAR_X
        } else {
            result
        }
    }


    /**
     * Runs on the handler thread before any later posted task, so the map is loaded before known
     * devices are replayed. A database failure is logged, and the listener and NsdManager setup
     * still happen.
     */
    private fun setUpInternal(applicationContext: Context) {
        //prepare database
        try {
            searchedDeviceDB = Room.databaseBuilder(
                applicationContext,
                UploadSearchedDeviceDatabase::class.java, uploadDeviceDB
            )
                .fallbackToDestructiveMigration()
                .build()
            val sequence = searchedDeviceDB.deviceDao().getAll()
            for (device in sequence) {
                cachedUploadDeviceMap[device.uuid] = device
            }
        } catch (e: Exception) {
            Log.e(TAG, "Database operation failed", e)
        }
        val deviceListeners = ReceiverRegistry.deviceListeners
        // The contains check keeps a repeated setup from registering the same listener twice.
        if (!deviceListeners.contains(ssdpSearchListener)) {
            deviceListeners.add(ssdpSearchListener)
        }
        // searchLoop and resolveService use nsdManager, so they depend on this task having run
        // first. The delayed searchRunnable is always posted after it.
        nsdManager = applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    private const val ANDROID_TV_TYPE = "_androidtvremote._tcp."
    private const val ANDROID_TV_2_TYPE = "_androidtvremote2._tcp."
    private const val COMPANION_LINK_SERVICE_TYPE = "_companion-link._tcp."
    /**
     * Set once searchLoop has started discovery; it tells searchLoop and release to stop the three
     * discoveries before doing anything else.
     */
    private var hasSearched = false
    private lateinit var nsdManager: NsdManager
    /**
     * True while a resolveService call is outstanding. It is read and written only inside
     * resolvLock.
     */
    private var resolving = false
    /**
     * Holds services found while a resolve is already running. resolveNext drains it one entry per
     * finished resolve.
     */
    private var pendingNsdServices = ConcurrentLinkedQueue<NsdServiceInfo>()
    private var resolvLock: Any = Any()

    @Synchronized
    fun onAndroidTvDevice(
        ipAddress: String,
        serviceType: String,
        info: NsdServiceInfo,
    ) {
        // The id is the TXT attribute "bt" decoded as UTF-8. When it is absent or empty, the IP
        // address is used as the id instead.
        val bt = info.attributes?.get("bt")
        val bf = bt ?: ByteArray(0)
        val uuid = String(bf, Charsets.UTF_8)
        var id = uuid
        if (id.isEmpty()) {
            id = ipAddress
        }
        // Returns without logging when any cached device already has this id.
        val sequence = cachedUploadDeviceMap.values
        for (device in sequence) {
            if (device.uuid == id) {
                return
            }
        }
        val iDevice = DeviceData(
            uuid = id, url = ipAddress, ipAddress = ipAddress, filter = serviceType,
            friendlyName = info.serviceName
        )
        addDeviceToDatabase(iDevice)
        // The code is "7" for ANDROID_TV_TYPE and "8" for any other type. Only the name slot is
        // filled, so serviceName "Bedroom TV" gives "7~X~X~X~Bedroom TV~X".
        val androidTvDeviceType = if (ANDROID_TV_TYPE == serviceType) {
            "7"
        } else {
            "8"
        }
        val androidTvName = info.serviceName
        val result = "$androidTvDeviceType$CHAR_SPLIT${CHAR_X}$CHAR_SPLIT${CHAR_X}$CHAR_SPLIT${CHAR_X}$CHAR_SPLIT${
            checkNonEmpty(
                androidTvName
            )
        }$CHAR_SPLIT${CHAR_X}"
        // The same bundle is sent to both AnalyticsManager and EventLogger under
        // "user_device_detail".
        val createBundle = bundleOf("device_info" to result)
        AnalyticsManager.logEvent("user_device_detail", createBundle)
        EventLogger.logEvent(createBundle, "user_device_detail")
    }


    @Synchronized
    fun onAppleTVDevice(ipAddress: String, info: NsdServiceInfo) {
        // Continues only if the TXT attribute "rpMd" contains "AppleTV", compared
        // case-sensitively. Other companion-link services are neither cached nor logged, so they
        // are examined again on every resolve.
        val rpMdBytes = info.attributes?.get("rpMd")
        var bf = rpMdBytes ?: ByteArray(0)
        val rpMd = String(bf, Charsets.UTF_8)
        if (rpMd.contains("AppleTV", false)) {
            // The id comes from "rpMRtID", falling back to the IP address, in the same way as
            // onAndroidTvDevice.
            bf = info.attributes?.get("rpMRtID") ?: ByteArray(0)
            val uuid = String(bf, Charsets.UTF_8)
            var id = uuid
            if (id.isEmpty()) {
                id = ipAddress
            }
            val sequence = cachedUploadDeviceMap.values
            for (device in sequence) {
                if (device.uuid == id) {
                    return
                }
            }
            val iDevice = DeviceData(
                uuid = id, url = ipAddress, ipAddress = ipAddress,
                filter = COMPANION_LINK_SERVICE_TYPE,
                friendlyName = info.serviceName, modelName = rpMd
            )
            addDeviceToDatabase(iDevice)
            val iosTvName = checkNonEmpty(rpMd)
            val androidTvName = info.serviceName
            // rpMd fills the third slot, which generateStatisticInfoFromDevice uses for modelName.
            // rpMd "AppleTV6,2" with name "Kitchen" gives "6~X~AppleTV6,2~X~Kitchen~X". Neither
            // this string nor the brand string below is cut to MAX_STATISTIC_LEN.
            val result = "6${CHAR_SPLIT}${CHAR_X}${CHAR_SPLIT}$iosTvName${CHAR_SPLIT}${CHAR_X}${CHAR_SPLIT}${
                checkNonEmpty(
                    androidTvName
                )
            }${CHAR_SPLIT}${CHAR_X}"
            val createBundle = bundleOf("device_info" to result)
            AnalyticsManager.logEvent("user_device_detail", createBundle)
            EventLogger.logEvent(createBundle, "user_device_detail")
            val brandName = checkNonEmpty(rpMd)
            val bundle = bundleOf("source" to "$CHAR_X${CHAR_SPLIT}$brandName${CHAR_SPLIT}$CHAR_X")
            AnalyticsManager.logEvent("user_device_brand", bundle)
            EventLogger.logEvent(bundle, "user_device_brand")
        }
    }

    private fun checkNonEmpty(content: String?): String {
        return if (content.isNullOrEmpty()) {
            CHAR_X
        } else {
            content
        }
    }

    /**
     * Resolves only services whose type equals COMPANION_LINK_SERVICE_TYPE exactly. The first one
     * found starts a resolve; any found while a resolve runs are queued. The other callbacks do
     * nothing.
     */
    private val companionLinkDiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {

        }

        override fun onServiceFound(info: NsdServiceInfo?) {
            if (info == null) return
            if (info.serviceType == COMPANION_LINK_SERVICE_TYPE) {
                synchronized(resolvLock) {
                    if (!resolving) {
                        resolving = true
                        resolveService(info)
                    } else {
                        pendingNsdServices.add(info)
                    }
                }
            }
        }

        override fun onServiceLost(info: NsdServiceInfo?) {
        }

        override fun onDiscoveryStopped(serviceType: String?) {
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }


    }

    /**
     * DeviceResolveListener calls this on every outcome. It starts the next queued resolve, or
     * clears resolving when the queue is empty. If any path skipped it, resolving would stay true
     * and every later service would sit in the queue.
     */
    fun resolveNext() {
        synchronized(resolvLock) {
            val service = pendingNsdServices.poll()
            if (service != null) {
                resolveService(service)
            } else {
                resolving = false
            }
        }
    }

    /**
     * Each call gets a new DeviceResolveListener, so no listener instance is shared between
     * resolves.
     */
    private fun resolveService(info: NsdServiceInfo) {
        Log.i(
            TAG,
            "resolveService:serviceName= ${info.serviceName}"
        )
        nsdManager.resolveService(info, DeviceResolveListener())
    }

    /**
     * Same queueing as companionLinkDiscoveryListener, but it only reacts to ANDROID_TV_TYPE.
     */
    private val androidTvDiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {
        }

        override fun onServiceFound(info: NsdServiceInfo?) {
            if (info == null) return
            if (info.serviceType == ANDROID_TV_TYPE) {
                synchronized(resolvLock) {
                    if (!resolving) {
                        resolving = true
                        resolveService(info)
                    } else {
                        pendingNsdServices.add(info)
                    }
                }
            }
        }

        override fun onServiceLost(info: NsdServiceInfo?) {

        }

        override fun onDiscoveryStopped(serviceType: String?) {
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }
    }
    /**
     * Same queueing again, for ANDROID_TV_2_TYPE only.
     */
    private val androidTv2DiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {
        }

        override fun onServiceFound(info: NsdServiceInfo?) {
            if (info == null) return
            if (info.serviceType == ANDROID_TV_2_TYPE) {
                synchronized(resolvLock) {
                    if (!resolving) {
                        resolving = true
                        resolveService(info)
                    } else {
                        pendingNsdServices.add(info)
                    }
                }
            }
        }

        override fun onServiceLost(info: NsdServiceInfo?) {
        }

        override fun onDiscoveryStopped(serviceType: String?) {
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }
    }

    /**
     * Every path through both callbacks ends in exactly one resolveNext call, which keeps the
     * resolve queue moving.
     */
    class DeviceResolveListener : NsdManager.ResolveListener {
        override fun onResolveFailed(info: NsdServiceInfo?, errorCode: Int) {
            resolveNext()
        }

        override fun onServiceResolved(info: NsdServiceInfo?) {
            if (info == null) {
                resolveNext()
                return
            }
            val addressMap = info.attributes
            // Services with no TXT attributes are skipped, because both device handlers take their
            // id, and the Apple model, from those attributes.
            if (addressMap == null || addressMap.isEmpty()) {
                resolveNext()
                return
            }
            val address = info.host
            val hostAddress = address?.hostAddress ?: ""
            if (hostAddress.isEmpty()) {
                resolveNext()
                return
            }
            // Drops a leading dot from the reported type, turning "._companion-link._tcp." into
            // "_companion-link._tcp.". The length check leaves very short values unchanged.
            val serviceType = if (info.serviceType?.startsWith(".") == true
                && info.serviceType.length > 2
            ) {
                info.serviceType.substring(1)
            } else info.serviceType
            // Tests whether the constant contains the reported type, ignoring case, so a type
            // reported without its trailing dot still matches. A type matching none of the three
            // is not logged, but the queue still advances.
            if (COMPANION_LINK_SERVICE_TYPE.contains(serviceType, true)) {
                onAppleTVDevice(hostAddress, info)

            } else if (ANDROID_TV_TYPE.contains(serviceType, true)) {

                onAndroidTvDevice(hostAddress, ANDROID_TV_TYPE, info)

            } else if (ANDROID_TV_2_TYPE.contains(serviceType, true)) {

                onAndroidTvDevice(hostAddress, ANDROID_TV_2_TYPE, info)

            }
            resolveNext()
        }

    }

    /**
     * Must be called once before the other public methods, because handler is lateinit. Setup is
     * posted to the new thread, so the database work runs off the caller's thread.
     */
    fun init(context: Context) {
        rateThread.start()
        handler = Handler(rateThread.looper)
        handler.post { setUpInternal(context) }
        //also to init databases
    }


    /**
     * Detaches the SSDP listener and the network listener, cancels a pending search, and posts the
     * discovery stop. quitSafely still runs that already-due task before the looper ends. A
     * started thread cannot be started again, so init cannot follow release.
     */
    fun release() {
        val deviceListeners = ReceiverRegistry.deviceListeners
        if (deviceListeners.contains(ssdpSearchListener)) {
            deviceListeners.remove(ssdpSearchListener)
        }
        ReceiverRegistry.unregister()
        val listener = ReceiverRegistry.networkListener
        synchronized(NetworkMonitor) {
            NetworkMonitor.listeners.remove(listener)
        }
        if (::handler.isInitialized) {
            handler.removeCallbacks(searchRunnable)
            handler.post {
                if (hasSearched) {
                    try {
                        nsdManager.stopServiceDiscovery(companionLinkDiscoveryListener)
                        nsdManager.stopServiceDiscovery(androidTvDiscoveryListener)
                        nsdManager.stopServiceDiscovery(androidTv2DiscoveryListener)
                    } catch (e: IllegalArgumentException) {
                        // a listener was not registered
                    }
                    hasSearched = false
                }
            }
            rateThread.quitSafely()
        }
    }


    /**
     * Passes each SSDP device to uploadNewSSDPDeviceIfNeed, whose lock guards the map whichever
     * thread this callback arrives on.
     */
    private val ssdpSearchListener = object : DeviceListener {
        override fun onDeviceFound(device: DeviceDescription) {
            if (device != null) uploadNewSSDPDeviceIfNeed(device)
        }
    }

    /**
     * Registers the five search targets that getStatisticDeviceType maps to codes. Requires init
     * to have run first.
     */
    fun startInitPrivateSSDPSearchManager() {
        ReceiverRegistry.registerSearchTargets(
            setOf(
                "urn:lge-com:service:webos-second-screen:1",
                "roku:ecp",
                "upnp:rootdevice", "urn:dial-multiscreen-org:service:dial:1",
                "urn:samsung.com:device:RemoteControlReceiver:1"
            )
        )
        //to process current devices
        val devices = ReceiverRegistry.devices.values
        // The list is copied now, and the posted task replays it after setUpInternal, so devices
        // already stored in earlier sessions are skipped.
        val currentDevices = devices.toList()
        // Runs on the handler thread, after setUpInternal has loaded the stored devices.
        handler.post {
            for (device in currentDevices) {
                uploadNewSSDPDeviceIfNeed(device)
            }
        }

        // Removing the runnable first leaves only one pending search, even when this method is
        // called repeatedly.
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 8000L)
    }

    /**
     * A single instance, so removeCallbacks in this object can find and cancel it.
     */
    private val searchRunnable = Runnable { searchLoop() }
    private val rateThread = HandlerThread("private_device_search_handler_thread")
    /**
     * Restarts all three discoveries on the handler thread. Each start is tried up to 10 times,
     * 500 ms apart, with errors ignored; a type that still fails is skipped. The worst case blocks
     * the thread for about 15 seconds, and inserts wait behind it.
     */
    private fun searchLoop() {
        // stopServiceDiscovery throws IllegalArgumentException for a listener that is not
        // registered, for example when an earlier start used up all its retries.
        if (hasSearched) {
            try {
                nsdManager.stopServiceDiscovery(companionLinkDiscoveryListener)
                nsdManager.stopServiceDiscovery(androidTvDiscoveryListener)
                nsdManager.stopServiceDiscovery(androidTv2DiscoveryListener)
            } catch (e: IllegalArgumentException) {
                // a listener was not registered
            }
        }
        hasSearched = true
        var ready = false

        var retryTime = 0
        while (!ready && retryTime < 10) {
            try {
                nsdManager.discoverServices(
                    COMPANION_LINK_SERVICE_TYPE,
                    NsdManager.PROTOCOL_DNS_SD,
                    companionLinkDiscoveryListener
                )
                ready = true
                break
            } catch (e: Exception) {
            }
            retryTime++
            Thread.sleep(500)
        }

        ready = false
        retryTime = 0
        while (!ready && retryTime < 10) {
            try {
                nsdManager.discoverServices(
                    ANDROID_TV_TYPE,
                    NsdManager.PROTOCOL_DNS_SD, androidTvDiscoveryListener
                )
                ready = true
                break
            } catch (e: Exception) {
            }

            retryTime++
            Thread.sleep(500)
        }
        ready = false
        retryTime = 0
        while (!ready && retryTime < 10) {
            try {
                nsdManager.discoverServices(
                    ANDROID_TV_2_TYPE,
                    NsdManager.PROTOCOL_DNS_SD,
                    androidTv2DiscoveryListener
                )
                ready = true
                break
            } catch (e: Exception) {
            }

            retryTime++
            Thread.sleep(500)
        }
    }

    @Synchronized
    private fun uploadNewSSDPDeviceIfNeed(device: DeviceDescription) {
        // SSDP devices are keyed by USN. A device whose name, model and manufacturer all
        // match a cached one is also skipped, so one box answering several search targets is
        // logged once.
        if (cachedUploadDeviceMap.containsKey(device.deviceUsn)) {
            return
        }
        for (cached in cachedUploadDeviceMap.values) {
            if (cached.friendlyName == device.friendlyName && cached.modelName == device.modelName && cached.manufacturer == device.manufacturer) {
                return
            }
        }
        // url stores only the host part of the location URL, while ipAddress takes device.host.
        val ip = device.location.host
        val iDevice = DeviceData(
            uuid = device.deviceUsn, filter = device.searchTarget,
            url = ip, ipAddress = device.host, locationXML = device.xmlContent,
            friendlyName = device.friendlyName, manufacturer = device.manufacturer,
            modelName = device.modelName, modelNumber = device.modelNumber, udn = device.udn,
            secProductCap = device.productCapability
        )
        addDeviceToDatabase(iDevice)
        //log analytics
        val deviceStatisticInfo = generateStatisticInfoFromDevice(iDevice)
        val bundle =
            bundleOf("device_info" to deviceStatisticInfo)
        InstallFolders.logAnalyticsEvent("user_device_detail", bundle)

        // Builds "manufacturer~model~number" with empty fields as X, then cuts it to
        // MAX_STATISTIC_LEN. Manufacturer "Maker", model null and number "A1" give "Maker~X~A1".
        val bu = StringBuilder()
        bu.append(checkNonEmpty(device.manufacturer)).append("~")
            .append(checkNonEmpty(device.modelName)).append("~")
            .append(checkNonEmpty(device.modelNumber))
        var result = bu.toString()
        if (bu.length > MAX_STATISTIC_LEN) {
            result = bu.substring(0, MAX_STATISTIC_LEN)
        }
        val bundle1 = bundleOf("source" to result)
        InstallFolders.logAnalyticsEvent("user_device_brand", bundle1)

        // Logged only when the description's serviceType element is exactly the webOS
        // second-screen URN. Missing values become "none" rather than X. The flag is 0 only when
        // appCasting is "support" and 1 otherwise, including when it is absent, so only "support"
        // gives "none~0~none~none".
        val elementValueMap = device.elementValues
        val serviceType = "urn:lge-com:service:webos-second-screen:1"
        if (serviceType == elementValueMap?.get("serviceType")) {
            val builder = StringBuilder()
            builder.append(elementValueMap?.get("manufacturer") ?: "none").append("~")
                .append(if ("support" != elementValueMap?.get("appCasting")) 1 else 0)
                .append("~")
                .append(elementValueMap?.get("supportAppcastingFeatures") ?: "none")
                .append("~")
                .append(elementValueMap?.get("modelNumber") ?: "none")
            val finalResult: String = if (builder.length > MAX_STATISTIC_LEN) {
                builder.substring(0, MAX_STATISTIC_LEN)
            } else {
                builder.toString()

            }
            val bundle2 = bundleOf("source" to finalResult)
            InstallFolders.logAnalyticsEvent("webos_appcasting_info", bundle2)
        }
    }
}
