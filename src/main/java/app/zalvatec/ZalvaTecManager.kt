package app.zalvatec

import android.content.Context
import android.hardware.ConsumerIrManager
import app.event.BrandEventType
import app.event.InfraredEvent
import app.event.InfraredEventListener
import app.infrared.load.InfraredControl
import app.infrared.load.InfraredDataLoadTask
import com.dalvevan.universal.remote.UniversalApplication
import infrared.model.IRRemote

/**
 * The phone's infrared side: whether it has an emitter, the brands of the IR database, the brand
 * chosen and the remotes (by remote index id) of that brand, kept up to date from InfraredControl's
 * load events.
 */
object ZalvaTecManager : InfraredEventListener {
    /**
     * The remotes of the current brand, keyed by remote index id.
     */
    @JvmField
    val remoteCache = HashMap<Int, List<IRRemote>>()

    var currentBrand: ZalvaTecWrapper? = null

    /**
     * The remote index id in use among remoteCache's keys.
     */
    var brandRevision = 0

    init {
        InfraredControl.listeners.add(this)
    }

    fun hasIrEmitter(): Boolean {
        val irManager = UniversalApplication.instance.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        return irManager?.hasIrEmitter() == true
    }

    fun getRemoteCache(): HashMap<Int, List<IRRemote>> = remoteCache

    /**
     * The brand at index in the database's brand list, or null while the list is loading (the first
     * call queues the load).
     */
    fun findBrand(index: Int): ZalvaTecWrapper? = InfraredControl.deviceList?.getOrNull(index)?.let { ZalvaTecWrapper(it) }

    /**
     * Queues the load of the current brand's remotes, unless one is running; the result arrives
     * through onEvent.
     */
    fun refreshCache() {
        val brand = currentBrand ?: return
        if (InfraredControl.initialized) return
        InfraredControl.initialized = true
        InfraredControl.handler.post(InfraredDataLoadTask(brand.rawData.brandId))
    }

    /**
     * Sends the key through the emitter with the code of the remote in use (brandRevision): false
     * when that remote has no such key or the phone has no IR manager. A key's value is its pulse
     * pattern, comma-separated microseconds, parsed once and kept in InfraredControl.irCodes.
     */
    fun sendKeyCode(keyCode: Int): Boolean {
        val keyName = InfraredControl.keyNames[keyCode] ?: return false
        val remote = remoteCache[brandRevision]?.firstOrNull { it.keyName == keyName } ?: return false
        val irManager = InfraredControl.irManager ?: return false
        val pattern = InfraredControl.irCodes.getOrPut(remote.keyValue) {
            remote.keyValue.split(",").map { it.trim().toInt() }.toIntArray()
        }
        irManager.transmit(remote.irCarrierFrequency, pattern)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onEvent(event: InfraredEvent) {
        if (event.eventType != BrandEventType.REMOTE_DATA_EVENT) return
        val remotes = event.param as Map<Int, List<IRRemote>>
        // The load of another brand than the current one is dropped.
        if (remotes.values.firstOrNull()?.firstOrNull()?.brandId != currentBrand?.rawData?.brandId) return
        remoteCache.clear()
        remoteCache.putAll(remotes)
    }

    /**
     * An IR remote's device id is its brand name, brand id and remote index id joined by
     * IR_ID_SEPARATOR; the parts in that order.
     */
    fun splitIrDeviceId(deviceId: String): List<String> =
        if (deviceId.isEmpty()) emptyList() else deviceId.split(IR_ID_SEPARATOR)

    const val IR_ID_SEPARATOR = "_"
}
