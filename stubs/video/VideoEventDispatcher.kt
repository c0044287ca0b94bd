// Stand-in for a media player SDK's video event dispatcher (obfuscated, not served under this name): the listener chain a decoder name is reported through.
package video

class VideoEventDispatcher(@JvmField val listener: Listener) {
    class Listener(@JvmField val `this$0`: Renderer)

    class Renderer {
        @JvmField var OooOOo: Events = object : Events {}
    }

    interface Events {
        fun OooO0OO(decoderName: String) {}
    }
}
