// Stand-in for a Media3 internal (R8-renamed, not served under this name): a progressive media period — its ICY headers, seek map, duration and live state, and the listener told of them.
package androidx.media3.exoplayer.source

import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.metadata.icy.IcyHeaders

class OooOO0O_2 {
    @JvmField var Oooo0oo: IcyHeaders? = null
    @JvmField var OoooOOO: SeekMap? = null
    @JvmField var OoooOOo: Long = 0L
    @JvmField var OooooO0: Boolean = false
    @JvmField var OoooOo0: Boolean = false
    @JvmField var OoooOoO: Int = 1
    @JvmField var OoooO0O: Boolean = false
    @JvmField var OooOoo: Listener = object : Listener {}

    var released: Boolean = false

    interface Listener {
        fun OooOo0O(durationUs: Long, isSeekable: Boolean, isLive: Boolean) {}
    }

    fun OooOOO0() {
        released = true
    }
}
