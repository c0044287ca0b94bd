package app.zalvatec

import android.content.Context
import android.hardware.ConsumerIrManager
import com.dalvevan.universal.remote.UniversalApplication
import infrared.model.IRRemote

/**
 * The phone's infrared side: whether it has an emitter, the brands of the IR database, the brand
 * chosen and the remotes (by remote index id) of that brand.
 */
object ZalvaTecManager {
    /**
     * The remotes of the current brand, keyed by remote index id.
     */
    @JvmField
    val remoteCache = HashMap<Int, List<IRRemote>>()

    /**
     * The brands in database order; the first six are the popular ones of the brand screen.
     */
    val brands = ArrayList<ZalvaTecWrapper>()

    var currentBrand: ZalvaTecWrapper? = null

    /**
     * The remote index id in use among remoteCache's keys.
     */
    var brandRevision = 0

    fun hasIrEmitter(): Boolean {
        val irManager = UniversalApplication.instance.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        return irManager?.hasIrEmitter() == true
    }

    fun getRemoteCache(): HashMap<Int, List<IRRemote>> = remoteCache

    fun findBrand(index: Int): ZalvaTecWrapper? = brands.getOrNull(index)

    /**
     * An IR remote's device id is its brand name, brand id and remote index id joined by
     * IR_ID_SEPARATOR; the parts in that order.
     */
    fun splitIrDeviceId(deviceId: String): List<String> =
        if (deviceId.isEmpty()) emptyList() else deviceId.split(IR_ID_SEPARATOR)

    const val IR_ID_SEPARATOR = "_"
}
