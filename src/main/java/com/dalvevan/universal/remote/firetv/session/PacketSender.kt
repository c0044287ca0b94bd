/*
 * Wraps a native library that streams audio and video packets to a receiver. connect opens the
 * video and audio ports at an IP, the send methods pass buffers and timestamps straight to native
 * code, and disconnect closes the link. Send failures arrive through onSendFailed and fan out to
 * every registered SendCallback. The library loads in init; if loading fails, the error is only
 * printed and later native calls throw UnsatisfiedLinkError.
 */
package com.dalvevan.universal.remote.firetv.session

import app.cast.session.log
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

class PacketSender {
    /**
     * CopyOnWriteArrayList lets onSendFailed iterate over a snapshot while callbacks are added or
     * removed from other threads.
     */
    private val sendCallbacks = CopyOnWriteArrayList<SendCallback>()

    companion object {
        private const val TAG = "PacketSender"
    }

    init {
        try {
            System.loadLibrary("firetv_lib")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        }
    }

    /**
     * The contains check keeps a callback from being registered twice, so it hears each failure
     * only once.
     */
    fun addSendCallback(callback: SendCallback) {
        if (!sendCallbacks.contains(callback)) {
            sendCallbacks.add(callback)
        }
    }

    fun connect(ip: String, videoPort: Int, audioPort: Int, enableEncrypt: Boolean): Boolean {
        "connect videoPort=$videoPort audioPort=$audioPort".log(TAG)
        return nativeConnect(ip, videoPort, audioPort, enableEncrypt)
    }

    fun disconnect() {
        nativeDisconnect()
    }

    /**
     * Delivers the failure to every callback registered when iteration starts; one added during
     * the loop waits for the next failure.
     */
    fun onSendFailed(
        isVideo: Boolean,
        timestamp: Long,
        errorMsg: String
    ) {
        for (callback in sendCallbacks) {
            callback.onSendFailed2(isVideo, timestamp, errorMsg)
        }
    }

    fun removeSendCallback(callback: SendCallback) {
        if (sendCallbacks.contains(callback)) {
            sendCallbacks.remove(callback)
        }
    }

    /**
     * Buffer, size and timestamp go to the native sender unchanged.
     */
    fun sendAudioPacket(buffer: ByteBuffer, size: Int, timestamp: Long) {
        "send sendAudioBuffer size=$size".log(TAG)
        nativeSendAudioPacket(buffer, size, timestamp)
    }

    /**
     * The key-frame and config-frame flags are forwarded with the packet for the native side to
     * act on.
     */
    fun sendVideoPacket(
        buffer: ByteBuffer,
        size: Int,
        timestamp: Long,
        isKeyFrame: Boolean,
        isConfigFrame: Boolean
    ) {
        "send sendVideoBuffer isKeyFrame=$isKeyFrame isConfigFrame=$isConfigFrame".log(TAG)
        nativeSendVideoPacket(buffer, size, timestamp, isKeyFrame, isConfigFrame)
    }

    private external fun nativeConnect(
        ip: String,
        videoPort: Int,
        audioPort: Int,
        enableEncrypt: Boolean
    ): Boolean

    private external fun nativeDisconnect()

    private external fun nativeSendAudioPacket(buffer: ByteBuffer, size: Int, timestamp: Long)

    private external fun nativeSendAudioPacketByArray(buffer: ByteArray, size: Int, timestamp: Long)

    private external fun nativeSendVideoPacket(
        buffer: ByteBuffer,
        size: Int,
        timestamp: Long,
        isKeyFrame: Boolean,
        isConfigFrame: Boolean
    )

    /**
     * Receives per-packet send failures, including whether the packet was video and its timestamp.
     */
    interface SendCallback {
        fun onSendFailed2(
            isVideo: Boolean,
            timestamp: Long,
            errorMsg: String
        )
    }
}
