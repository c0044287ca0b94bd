// Stand-in for a Media3 audio internal (R8-renamed, not served under this name): the audio event dispatcher and the renderer listener it reaches.
package androidx.media3.exoplayer.audio

class OooO00o_2(@JvmField val OooO0O0: RendererListener) {
    class RendererListener(@JvmField val `this$0`: Renderer)

    class Renderer {
        @JvmField var OooOOo: Events = object : Events {}
    }

    interface Events {
        fun OooOo0O(config: AudioSink.AudioTrackConfig) {}

        /** Audio decoding was disabled; the counters are final. */
        fun OooOoO(counters: androidx.media3.exoplayer.DecoderCounters) {}
    }
}
