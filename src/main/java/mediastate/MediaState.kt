package mediastate

import remote.market.config.ConfigManager

/** Remote-config reads for the remotes page. */
object MediaState {
    /**
     * The sample remote the empty "my remotes" page shows: "APP.REMOTE" (Wi-Fi) or
     * "PHYSICS.REMOTE" (infrared); anything else, such as an unset key, shows the add prompt.
     */
    fun getRemoteType(): String = ConfigManager.getString("universal_remote_my_remote_type")
}
