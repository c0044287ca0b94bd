// Stand-in for a media player SDK's remotable session state (obfuscated, not served under this name): the queue, position, duration and current index rebuilt from a Bundle.
package mediastate

import android.os.Bundle
import com.google.android.exoplayer2.OooO0o_2

class MediaSessionState(
    val queue: Array<QueueItem>,
    val position: Long,
    val duration: Long,
    val currentIndex: Int,
) : OooO0o_2 {
    class QueueItem(val bundle: Bundle) : OooO0o_2 {
        companion object {
            @JvmField
            val CREATOR: OooO0o_2.OooO00o_2<QueueItem> = OooO0o_2.OooO00o_2 { QueueItem(it) }
        }
    }

    companion object {
        const val QUEUE_KEY = "0"
        const val POSITION_KEY = "1"
        const val DURATION_KEY = "2"
        const val INDEX_KEY = "3"
    }
}
