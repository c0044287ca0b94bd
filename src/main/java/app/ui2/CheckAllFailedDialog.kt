/*
 * Bottom-anchored dialog that slides in, cannot be dismissed by the back key or an outside tap,
 * and wires its retry and Wi-Fi buttons to listeners given this dialog.
 */
package app.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.remote.actions.ActionHandler
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutIrCheckAllFailedDialogBinding
import remote.common.ui.BaseBindingDialog

class CheckAllFailedDialog : BaseBindingDialog<LayoutIrCheckAllFailedDialogBinding>() {
    var retryCallback:ActionHandler? = null

    override fun getWindowAnimStyle(): Int {
        return R.style.slideFromBottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidthDp(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls are needed: setCancelable(false) blocks the back key, and the first call
        // blocks outside taps; a null dialog skips both.
        getDialog()?.setCanceledOnTouchOutside(false)
        getDialog()?.setCancelable(false)

        // A null binding leaves both buttons without listeners.
        binding?.retry?.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0O0_2(this, 2))
        binding?.tryWifi?.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0OO_2(this, 3))
    }


}
