/*
 * Handles the pairing dialog's result: only an OK command with a non-empty pair code sends that
 * code to AirPlayController, and every path returns Unit.
 */
package app.ui.callbacks

import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.universal.remote.ui.MirrorActivity
import app.ui2.UniversalNotifyDialog
import kotlin.Function2 as BinaryFunction

class AirPlayPairListener(
    private val pairDialog: UniversalNotifyDialog,
    private val activity: MirrorActivity
) : BinaryFunction<Any?, Any?, Any> {

    override fun invoke(param1: Any?, param2: Any?): Any {
        // The first argument must be a CommandType; any other type makes this cast throw.
        val commandType = param1 as UniversalNotifyDialog.CommandType
        val activity1 = activity
        if (UniversalNotifyDialog.CommandType.OK == commandType) {
            val pairCode = pairDialog.getPairCode()
            if (pairCode != null && pairCode.length != 0) {
                val viewModel = activity1.viewModel
                AirPlayController.setPairCode(pairCode)
            }
        }
        return Unit
    }
}
