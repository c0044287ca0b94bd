package app.capture

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Receives capture output. The PCM callbacks get 512 samples per frameTicker tick.
 */
interface MirrorDataSink {
    fun onEncodedPacket(pps: ByteArray, sps: ByteArray, ts: Long, sync: Boolean, config: Boolean)
    fun onEncodedBuffer(data: ByteBuffer, info: MediaCodec.BufferInfo)
    fun onPcm16Data(data: ShortArray, timestamp: Long)//PCM_16BIT
    fun onPcmFloatData(data: FloatArray, timestamp: Long)//PCM_FLOAT
}
