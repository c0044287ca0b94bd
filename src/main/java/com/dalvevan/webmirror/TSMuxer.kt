/*
 * Wraps a muxer in the webmirror_native library. start allocates it with a WebSocketSender, the
 * send methods pass encoded buffers with microsecond timestamps, and stop releases it.
 * nativeTSMuxer is read and written by native code across these calls, so start must come before
 * any send.
 */
package com.dalvevan.webmirror

import android.media.MediaCodec
import java.nio.ByteBuffer

class TSMuxer() {
    companion object {
        private const val TAG = "TSMuxer"
    }

    init {
        try {
            // A failed load is swallowed, so the first native call afterwards throws
            // UnsatisfiedLinkError.
            System.loadLibrary("webmirror_native")
        } catch (exception: UnsatisfiedLinkError) {
        }
    }

    // Accessed from native code
    private var nativeTSMuxer: Long = 0
    private external fun nativeAllocateMuxer(mux: Boolean, websocket: WebSocketSender)
    private external fun nativeReleaseMuxer()

    private external fun nativeSendVideoPacket(
        data: ByteBuffer, length: Int, presentationTimeUs: Long, timeScale: Int,
        randomAccess: Boolean, keyFrame: Boolean
    )

    private external fun nativeSendAudioPacket(
        data: ByteBuffer, length: Int, presentationTimeUs: Long, timeScale: Int, randomAccess: Boolean, sampleRate: Int,
        channelCount: Int
    )

    fun sendVideoPacket(data: ByteBuffer, length: Int, presentationTimeUs: Long, isKeyFrame: Boolean, isConfigFrame: Boolean) {
        // A timescale of 1000000 ticks per second matches presentationTimeUs, which is in
        // microseconds.
        nativeSendVideoPacket(data, length, presentationTimeUs, 1000000, isKeyFrame, isConfigFrame)
    }

    fun sendAudioPacket(data: ByteBuffer, info: MediaCodec.BufferInfo) {
        // True only when the codec set BUFFER_FLAG_KEY_FRAME on this buffer, whatever other flags
        // are present.
        val keyFrame: Boolean = if (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) {
            true
        } else {
            false
        }
        // The sample rate and channel count are fixed at 48000 Hz stereo rather than read from the
        // buffer or format.
        nativeSendAudioPacket(data, info.size, info.presentationTimeUs, 1000000, keyFrame, 48000, 2)
    }

    fun start(mux: Boolean, websocket: WebSocketSender?) {
        // Without a sender no native muxer is allocated, and start returns silently.
        if (websocket == null) {
            return
        }
        nativeAllocateMuxer(mux, websocket)
    }

    fun stop() {
        nativeReleaseMuxer()
    }
}
