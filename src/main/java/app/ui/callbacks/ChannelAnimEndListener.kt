/*
 * Runs when the channel page's loading animation ends. It does nothing if the fragment is detached
 * or its title image is gone. Otherwise it cancels the fragment's loadingAnimator and asks the
 * current device to fetch channels. It then re-enables the title image. The start, cancel and
 * repeat callbacks do nothing.
 */
package app.ui.callbacks

import android.animation.Animator
import app.device.task.UniversalDeviceControl
import com.dalvevan.universal.remote.databinding.FragmentChannelBinding
import com.dalvevan.universal.remote.ui.FragmentChannel
import device.DeviceEvent as RemoteCommand
import device.RemoteDevice

class ChannelAnimEndListener(private val channel: FragmentChannel) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator?) {
        if (this.channel.isDetached) {
            return
        }
        val binding: FragmentChannelBinding? = this.channel.binding
        if (binding?.titleView?.leftImg != null) {
            this.channel.loadingAnimator?.cancel()
        } else {
            return
        }
        val device: RemoteDevice? = this.channel.device
        // With no device, no fetch is sent, but the title image below is still re-enabled.
        if (device != null) {
            this.channel.viewModel
            UniversalDeviceControl.sendRemoteAction(device, RemoteCommand.CommandType.FETCH_CHANNEL, false)
        }
        this.channel.binding?.titleView?.leftImg?.setEnabled(true)
    }

    override fun onAnimationStart(p0: android.animation.Animator?) {}

    override fun onAnimationCancel(p0: android.animation.Animator?) {}

    override fun onAnimationRepeat(p0: android.animation.Animator?) {}
}
