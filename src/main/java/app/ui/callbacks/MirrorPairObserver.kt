/*
 * With kind 0, each mirror event opens a pairing dialog in mode 2 whose listener sends the entered
 * code to AirPlay. Any other kind treats the value as a Long update and refreshes the right icon
 * and the start-mirror layout.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import app.mirror2.UniversalMirrorEvent
import app.ui2.UniversalNotifyDialog
import com.dalvevan.universal.remote.ui.MirrorActivity

class MirrorPairObserver(
    private val activity: MirrorActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(param: Any?) {
        when (kind) {
            0 -> {
                param as UniversalMirrorEvent
                val pairDialog = UniversalNotifyDialog()
                pairDialog.mode = 2
                pairDialog.pairListener = AirPlayPairListener(pairDialog, activity)
                pairDialog.show(activity.supportFragmentManager, "Pair_Dialog")
            }
            else -> {
                val value = param as Long
                activity.updateRightIcon()
                activity.updateStartMirrorLayout()
            }
        }
    }
}
