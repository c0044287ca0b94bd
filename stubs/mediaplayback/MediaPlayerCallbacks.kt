// Stand-in for a media player SDK's listener chain (obfuscated, not served under this name): a media event reaches the player's event listener.
package mediaplayback

import mediacommon.MediaEvent

class MediaPlayerCallbacks(@JvmField val listener: Listener) {
    class Listener(@JvmField val `this$0`: Player)

    class Player {
        @JvmField var OooOOo: Events = object : Events {}
    }

    interface Events {
        fun OoooOo0(event: MediaEvent) {}
    }
}
