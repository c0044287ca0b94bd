package animation

import android.util.Log
import com.dalvevan.universal.remote.firetv.MirrorResponseBean
import remote.common.network.ResponseBean

/** Consumes a mapped value by kind: 5 takes the Fire TV receiver's answer to the stop request. */
class ValueMapper(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            5 -> {
                // The mirror is already down; a refused stop is only logged.
                @Suppress("UNCHECKED_CAST")
                val bean = p1 as ResponseBean<MirrorResponseBean>?
                if (bean == null || !bean.isSuccess) Log.w("FireOsMirrorManager", "receiver stop failed")
            }
        }
    }
}
