// Stand-in for a Media3 ExoPlayer internal (R8-renamed, not served under this name): the holder whose event listener gets media-source and DRM events.
package androidx.media3.exoplayer

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.OooO0oo_2

class OooOO0_2 {
    @JvmField var OooO0oo: Listener = object : Listener {}

    class OooO00o_2(@JvmField val `this$0`: OooOO0_2)

    interface Listener {
        fun Oooo000(windowIndex: Int, periodId: OooO0oo_2.OooO0O0_2) {}
        fun OoooO0O(windowIndex: Int?, periodId: OooO0oo_2.OooO0O0_2?) {}
        fun OooOoO0(windowIndex: Int, periodId: OooO0oo_2.OooO0O0_2, info: LoadEventInfo, data: MediaLoadData) {}
    }
}
