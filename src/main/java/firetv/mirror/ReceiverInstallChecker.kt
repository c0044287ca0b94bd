/*
 * Handles the result of the retried receiver probe: success schedules the online check, while
 * failure reports that the receiver must be installed and then disconnects.
 */
package firetv.mirror

import kotlinx.coroutines.flow.FlowCollector

class ReceiverInstallChecker : FlowCollector<Boolean> {
    private val sourceHost: String

    constructor(sourceHost: String) {
        this.sourceHost = sourceHost
    }

    override suspend fun emit(value: Boolean) {
        if (value) {
            FireTvMirrorManager.scheduleOnlineCheck()
        } else {
            FireTvMirrorManager.dispatchEvent(
                CloseMediaCallback.PREPARE,
                PrepareResult.NEED_INSTALL_RECEIVER,
                sourceHost,
                null as Pair<*, *>?
            )
            // Disconnect follows the event, so listeners see the install request before any status
            // change.
            FireTvMirrorManager.disconnect()
        }
    }
}
