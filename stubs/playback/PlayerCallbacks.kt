// Stand-in for a media player SDK's listener chain (obfuscated, not served under this name): an error reaches the player's error listener.
package playback

class PlayerCallbacks(@JvmField val listener: Listener) {
    class Listener(@JvmField val `this$0`: Player)

    class Player {
        @JvmField var OooOOo0: Events = object : Events {}
    }

    interface Events {
        fun OooOO0o(error: Exception) {}
    }
}
