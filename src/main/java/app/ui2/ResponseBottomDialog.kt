/*
 * Bottom sheet asking whether the device responded; it cannot be cancelled, so one of its three
 * buttons must close it.
 */
package app.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutIrCheckResponseBottomDialogBinding
import remote.common.ui.BaseBindingDialog

class ResponseBottomDialog : BaseBindingDialog<LayoutIrCheckResponseBottomDialogBinding>() {

    /**
     * Gets true (works, save), false (no response) or null (try another); may stay null, the
     * buttons then only dismiss.
     */
    var onSubmit: ((Boolean?) -> Unit)? = null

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

        // Blocks outside taps and the back key, so the user must pick an answer; a null dialog
        // skips both calls.
        getDialog()?.setCanceledOnTouchOutside(false)
        getDialog()?.setCancelable(false)

        binding?.responseFailed?.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.OooO0Oo_2(this, 1))
        // ActionClickListener type 0 calls onSubmit(true) and then dismisses.
        binding?.responseOkSave?.setOnClickListener(ActionClickListener(this,0))
        // A null binding leaves all three buttons without listeners.
        binding?.responseOkAnother?.setOnClickListener(ClickHandler2(this,0))
    }

}
