/*
 * Dispatches on kind. Kind 0 stores the argument on the owning node and may restart its animation.
 * Any other kind stops the current session and asks the fragment's remote device to switch to the
 * given input source. Both paths return Unit.
 */
package app.callbacks

import OooOoO0.o0ooOOo_2
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.connectsdk.core.ExternalInputInfo
import device.DeviceEvent
import remote.viewmodel.DeviceViewModel2

class InputSourceLambda(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val coordinates = obj as o0ooOoO.OooO_2
                val inViewNode = (target as o0ooOOo_2).Ooooo00
                inViewNode.Oooo0oo = coordinates
                // Only checked once after the flag was raised; restarts the animation if the target is no longer visible
                if (inViewNode.OoooO00) {
                    val next = inViewNode.o000O000()
                    if (next != null && !inViewNode.o000OoO(next, inViewNode.OoooO0)) {
                        inViewNode.Oooo = true
                        inViewNode.o000O0o()
                    }
                }
                // Cleared on every kind-0 call, whether or not the check ran, so later calls skip
                // it until the flag is raised again.
                inViewNode.OoooO00 = false
                return Unit
            }
            else -> {
                val externaInputInfo = obj as ExternalInputInfo
                // The session is stopped even when no device is attached, in which case no event
                // follows.
                DeviceViewModel2.stopSession()
                val device = (target as RemoteFragment).remoteDevice
                if (device != null) {
                    DeviceViewModel2.sendEvent(
                        device,
                        DeviceEvent.DataKey.SWITCH_INPUT_SOURCE,
                        externaInputInfo
                    )
                }
                return Unit
            }
        }
    }
}
