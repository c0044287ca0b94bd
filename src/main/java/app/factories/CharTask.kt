package app.factories

import app.firetv2.FireTvController

/**
 * Runs when the Fire TV answered one typed character: the next queued input is sent, whatever the
 * answer. kind is not used.
 */
class CharTask(val kind: Int, val deviceId: String, val ip: String) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        FireTvController.onResult(deviceId, ip)
    }
}
