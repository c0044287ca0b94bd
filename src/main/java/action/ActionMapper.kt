package action

import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.firetv.MirrorInterface
import firetv.mirror.FireTvMirrorManager
import remote.common.network.HttpClient
import remote.common.utils.DeviceUtils

/**
 * Maps a value by kind: 3 turns the Fire TV mirror's disconnect time into the receiver's stop
 * request (the counterpart of AppLambdaDispatcher's play request), as LiveData of its answer.
 */
class ActionMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val params = hashMapOf(
                    "action" to "stop",
                    "sender_id" to DeviceUtils.getDeviceId(UniversalApplication.instance),
                    "sender_type" to "android",
                )
                val baseUrl = "http://${FireTvMirrorManager.eventTag}:${FireTvMirrorManager.port}/"
                return HttpClient.create(baseUrl, MirrorInterface::class.java).mirror(params)
            }
        }
        return null
    }
}
