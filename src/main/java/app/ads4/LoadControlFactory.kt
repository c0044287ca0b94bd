/*
 * Creates a BufferLoadControl from a new BufferAllocator and three 500 ms thresholds, after
 * running its ordering checks on the constants.
 */
package app.ads4

import allocation.BufferAllocator
import kotlin.jvm.functions.Function0
import loadcontrol.BufferLoadControl

object LoadControlFactory : Function0<BufferLoadControl> {

    override fun invoke(): BufferLoadControl {
        // All playback thresholds are 500 ms
        val thresholdMs = 500
        BufferLoadControl.assertGreaterOrEqual(thresholdMs, 0, "bufferForPlaybackMs", "0")
        BufferLoadControl.assertGreaterOrEqual(thresholdMs, 0, "bufferForPlaybackAfterRebufferMs", "0")

        // The minimum buffer is checked against both playback thresholds; since all three equal
        // 500, each check compares 500 with 500.
        BufferLoadControl.assertGreaterOrEqual(thresholdMs, thresholdMs, "minBufferMs", "bufferForPlaybackMs")
        BufferLoadControl.assertGreaterOrEqual(thresholdMs, thresholdMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs")

        // maxBufferMs is only validated, not passed on
        val maxBufferMs = 50000
        // With these constants, this check compares 50000 with 500.
        BufferLoadControl.assertGreaterOrEqual(maxBufferMs, thresholdMs, "maxBufferMs", "minBufferMs")

        val allocator = BufferAllocator()
        return BufferLoadControl(
                allocator,
                thresholdMs,
                thresholdMs,
                thresholdMs
        )
    }
}
