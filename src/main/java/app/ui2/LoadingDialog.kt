/*
 * Shows a spinner dialog that cannot be cancelled and closes itself one second after each resume.
 * The timer and the animation live only between onResume and onPause, so leaving and coming back
 * restarts the full second.
 */
package app.ui2

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.util6.cancelAnimation
import app.util6.spin
import com.dalvevan.universal.remote.databinding.DialogInterstitialAdLoadingBinding
import remote.common.ui.BaseBindingDialog

class LoadingDialog : BaseBindingDialog<DialogInterstitialAdLoadingBinding>() {
    var timer: CountDownTimer? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)

    }

    override fun onPause() {
        timer?.cancel()
        timer = null
        super.onPause()
        binding?.loading?.also {
            it.cancelAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.loading?.also {
            it.spin(duration = 700)
        }
        timer?.cancel()
        timer = null
        // With a 1000 ms total and a 700 ms interval, onTick does nothing and onFinish dismisses
        // the dialog once the 1000 ms have passed.
        timer = object : CountDownTimer(1000, 700) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }
}
