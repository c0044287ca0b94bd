package app.ui2

import android.os.Bundle
import android.view.View
import com.dalvevan.universal.remote.databinding.DialogOpenAdLoadingBinding
import remote.common.ui.BaseBindingDialog

/**
 * The "welcome back" loading dialog shown over a binding screen while an app-open ad is pending;
 * the screen dismisses it when the app returns to the foreground or stops.
 */
class LoadingDialogFragment : BaseBindingDialog<DialogOpenAdLoadingBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
    }
}
