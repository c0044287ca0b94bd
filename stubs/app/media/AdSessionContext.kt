// Stand-in for a Media3 session internal (R8-renamed, not served under this name): the player wrapper a media session drives; no player is attached here, so no command is available.
package app.media

class AdSessionContext {
    /** The player's commands; none without a player. */
    fun isCommandAvailable(command: Int): Boolean = false

    /** Runs the play/pause action on the player. */
    fun performAction() {}

    /** Prepares the player. */
    fun o00Ooo() {}

    /** Seeks the player to the given position. */
    fun OooOOo(positionMs: Int) {}

    /** Hands a listener flag on to the player. */
    fun onFlagChanged(flag: Boolean) {}
}
