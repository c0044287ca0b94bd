package widgets

import android.os.Bundle
import android.view.View
import app.ui2.UniversalNotifyDialog
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutUniversalDialogNotifyBinding
import device.RemoteDevice
import remote.common.ui.BaseBindingDialog

/**
 * The connect screen's dialog for one device. Modes 2 and 14 ask for the pair code shown on the
 * TV; mode 4 tells the user to accept the connection on the TV. Confirm hands OK and the device to
 * onConfirm; closing runs onClose.
 */
class ConnectDialog : BaseBindingDialog<LayoutUniversalDialogNotifyBinding>() {
    var mode = 0
    var dialogId = 0
    var device: RemoteDevice? = null
    var onConfirm: ((UniversalNotifyDialog.CommandType, Any?) -> Any?)? = null
    var onClose: (() -> Any?)? = null

    fun isShowingDialog(): Boolean = dialog?.isShowing == true

    /** The typed pair code, or "" before the view exists. */
    fun getPairKey(): String = binding?.universalDialogInput?.text?.toString() ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.universalDialogNoticeSecond.visibility = View.GONE
        val asksCode = mode == 2 || mode == 14
        b.universalDialogInput.visibility = if (asksCode) View.VISIBLE else View.GONE
        b.universalDialogTitle.setText(if (asksCode) R.string.string_enter_pair_code else R.string.string_connect_accept_on_tv)
        b.universalDialogNoticeHint.visibility = View.GONE
        b.universalDialogBtnPositive.setText(android.R.string.ok)
        b.universalDialogBtnNegative.setText(android.R.string.cancel)
        b.universalDialogBtnPositive.setOnClickListener {
            onConfirm?.invoke(UniversalNotifyDialog.CommandType.OK, device)
            dismiss()
        }
        b.universalDialogBtnNegative.setOnClickListener {
            onConfirm?.invoke(UniversalNotifyDialog.CommandType.CANCEL, device)
            dismiss()
        }
        // A notice has nothing to confirm, so only its close button stays.
        if (!asksCode && onConfirm == null) {
            b.universalDialogBtnPositive.visibility = View.GONE
            b.viewBetweenNegativePositive.visibility = View.GONE
        }
        setDismissCallback { onClose?.invoke() }
    }
}
