// Stand-in for an ExoPlayer internal (R8-renamed, not served under this name): a media-source event holder whose outer player forwards load events to its listener.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource

class OooOOo_2 {
    @JvmField var OooO0oo: Listener = object : Listener {}

    class OooO00o_2(@JvmField val outer: OooOOo_2)

    interface Listener {
        fun Oooo0(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, info: LoadEventInfo, data: MediaLoadData) {}
    }
}
