// Stand-in for an analytics SDK's automatic event logging (obfuscated, not served under this name): the switch the app turns on and the start call; with no analytics SDK nothing is collected.
package app.tracking

class AutoLogManager {
    @Volatile var started: Boolean = false

    fun start() {
        started = true
    }

    companion object {
        @JvmField val INSTANCE: AutoLogManager = AutoLogManager()
        @JvmField var enabled: Boolean = false
    }
}
