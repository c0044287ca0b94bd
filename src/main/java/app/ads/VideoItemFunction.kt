/*
 * Kind 0 turns false or a two-Float list into a PackedPoint; any other kind returns a Boolean
 * filter result for a VideoItem.
 */
package app.ads

import geometry.PackedPoint
import remote.common.media.local.video.VideoItem

class VideoItemFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                if (p1 == false) {
                    // both packed float halves are NaN
                    PackedPoint(9205357640488583168L)
                } else {
                    val list = p1 as List<Any?>
                    val x = (list[0] as Float?)!!
                    val y = (list[1] as Float?)!!
                    // x fills the high 32 bits and y the low; the mask stops a negative y, such as
                    // -1f giving 0xFFFFFFFFBF800000, from overwriting x.
                    PackedPoint((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
                }
            else -> {
                val item = p1 as VideoItem
                // Items with localKind 0 always pass; others only if the title has the prefix,
                // matched case-sensitively.
                if (item.localKind != 0) item.title.startsWith(
                    "streaming_transcode_",
                    false
                ) else true
            }
        }
}
