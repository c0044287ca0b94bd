package app.capture2

/**
 * The encoder a render thread feeds, with the presentation time of the last packet it handed on.
 */
class EncoderLink(val encoder: VideoEncoder) {
    val lastPtsRef = PtsRef()

    /** Holds the last presentation time in microseconds; the render loop writes it. */
    class PtsRef {
        @JvmField
        var OooOo0o: Long = 0L
    }
}
