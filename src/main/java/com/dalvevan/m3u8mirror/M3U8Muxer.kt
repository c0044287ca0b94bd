package com.dalvevan.m3u8mirror

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Wrapper around the native TS/M3U8 muxer.
 */
class M3U8Muxer {
    private var nativeTSMuxer: Long = 0

    init {
        // The library loads on every construction; repeat loads in the same class loader are
        // ignored by System.loadLibrary.
        System.loadLibrary("m3u8mirror_native")
    }

    /**
     * Send Audio Packet to JNI
     */
    fun sendAudioPacket(data: ByteBuffer, info: MediaCodec.BufferInfo, sampleRate: Int) {
        // Whether this is a key frame comes from the codec's buffer flags.
        val isKeyFrame = (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
        // Timestamps are in microseconds, hence a time base of 1_000_000 ticks per second. The
        // channel count is fixed at 2, and only info.size is sent, not info.offset.
        nativeSendAudioPacket(data, info.size, info.presentationTimeUs, 1_000_000, isKeyFrame, sampleRate, 2)
    }

    /**
     * Send Video Packet to JNI
     */
    fun sendVideoPacket(data: ByteBuffer, size: Int, timestampUs: Long, isKeyFrame: Boolean, isConfigFrame: Boolean) {
        // Uses the same microsecond time base as audio.
        nativeSendVideoPacket(data, size, timestampUs, 1_000_000, isKeyFrame, isConfigFrame)
    }

    /**
     * Start M3U8 and allocate Native TSMuxer
     */
    fun start(basePath: String, rate: Double = 1.0) {
        // The rate defaults to 1.0 when the caller gives none.
        nativeAllocateMuxer(basePath, rate)
    }

    /**
     * Stop and release Native TSMuxer
     */
    fun stop() {
        nativeReleaseMuxer()
    }

    /**
     * JNI Native Methods, implemented in m3u8mirror_native.
     */
    private external fun nativeAllocateMuxer(basePath: String, rate: Double)
    private external fun nativeReleaseMuxer()
    private external fun nativeSendAudioPacket(data: ByteBuffer, size: Int, timestampUs: Long, timeBase: Int, keyFrame: Boolean, sampleRate: Int, channels: Int)
    private external fun nativeSendVideoPacket(data: ByteBuffer, size: Int, timestampUs: Long, timeBase: Int, isKeyFrame: Boolean, isConfigFrame: Boolean)

    companion object {
        private const val TAG = "NativeWrapper"
    }
}
