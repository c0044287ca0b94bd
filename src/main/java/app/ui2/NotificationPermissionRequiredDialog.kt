/*
 * Presents allow and cancel choices in a dialog that cannot be cancelled and whose getWidthDp
 * reports 106. Allow sends true and Cancel sends false through callback before dismissing. If no
 * callback is set, either button just closes it.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import com.dalvevan.universal.remote.databinding.LayoutNotificationPermissionRequiredDialogBinding
import remote.common.ui.BaseBindingDialog

class NotificationPermissionRequiredDialog : BaseBindingDialog<LayoutNotificationPermissionRequiredDialogBinding>() {

    var callback: ((Boolean) -> Unit)? = null

    override fun getWidthDp(): Int {
        return 106
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        binding?.btnAllow?.setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }

        binding?.btnCancel?.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
    }

}
