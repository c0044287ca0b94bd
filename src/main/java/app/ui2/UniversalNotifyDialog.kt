package app.ui2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutUniversalDialogNotifyBinding
import remote.common.ui.BaseBindingDialog
import remote.model.DeviceInfo

/**
 * The universal notice dialog; dialogType (or requestType) picks its content and mode the input
 * kind. Type 9 tells that the device does not support the feature, with one button that closes it;
 * type 10 confirms deleting remoteDevice; type 11 explains the record-audio permission. Mode 2 asks
 * for a pair code and mode 3 for text to send; both hand the typed text to pairListener.
 */
class UniversalNotifyDialog : BaseBindingDialog<LayoutUniversalDialogNotifyBinding>() {
    enum class CommandType { OK, CANCEL, SEND }

    @JvmField
    var dialogType = 0

    @JvmField
    var requestType = 0

    /** The feature a not-supported notice (type 9) is about. */
    @JvmField
    var featureId = 0

    /** The page that opened the notice (106: the onboarding device page). */
    @JvmField
    var fromPage = 0

    @JvmField
    var mode = 0

    @JvmField
    var animStyle = 0

    @JvmField
    var remoteDevice: DeviceInfo? = null

    /** Receives OK (SEND in mode 3) with the typed text, or CANCEL. */
    @JvmField
    var pairListener: ((CommandType, Any?) -> Any?)? = null

    @JvmField
    var positiveBtnRun: ((CommandType, Any?) -> Any?)? = null

    @JvmField
    var negativeBtnRun: (() -> Any?)? = null

    @JvmField
    var positiveAction: ((CommandType, Any?) -> Any?)? = null

    @JvmField
    var negativeAction: (() -> Any?)? = null

    @JvmField
    var cancelHandler: ((DialogInterface) -> Unit)? = null

    val onResult: ((CommandType, Any?) -> Any?)?
        get() = pairListener

    /** The typed text of the input modes, else the device this dialog acts on. */
    val result: Any?
        get() = if (mode == 2 || mode == 3) getPairCode() else remoteDevice

    var dismissCallback: (() -> Unit)? = null
        @JvmName("setOnDismissCallback")
        set(value) {
            field = value
            if (value != null) setDismissCallback(value)
        }

    fun setDialogType(type: Int) {
        dialogType = type
    }

    fun getPairCode(): String? = binding?.universalDialogInput?.text?.toString()

    fun isShowing(): Boolean? = dialog?.isShowing

    override fun getWindowAnimStyle(): Int = animStyle

    /** Runs the positive action with the dialog's result after the listener had it. */
    fun afterConfirm() {
        (positiveBtnRun ?: positiveAction)?.invoke(CommandType.OK, result)
    }

    /**
     * Fills the views for dialogType; before the view exists it does nothing, and onViewCreated
     * runs it again.
     */
    fun initView() {
        val b = binding ?: return
        b.universalDialogInput.visibility = View.GONE
        b.universalDialogNoticeSecond.visibility = View.GONE
        val type = if (requestType != 0) requestType else dialogType
        if (type == 9) {
            b.universalDialogTitle.visibility = View.GONE
            b.universalDialogNoticeHint.setText(R.string.string_not_support)
            b.universalDialogBtnNegative.visibility = View.GONE
            b.viewBetweenNegativePositive.visibility = View.GONE
            b.universalDialogBtnPositive.text = "OK"
            b.universalDialogBtnPositive.setOnClickListener { dismiss() }
            return
        }
        when {
            mode == 2 || mode == 3 -> {
                b.universalDialogTitle.setText(if (mode == 2) R.string.string_enter_pair_code else R.string.string_input_text)
                b.universalDialogNoticeHint.visibility = View.GONE
                b.universalDialogInput.visibility = View.VISIBLE
                b.universalDialogInput.onFocusChangeListener = FocusChangeListener(this, 0)
            }
            type == 10 -> b.universalDialogNoticeHint.setText(R.string.string_delete_remote_confirm)
            type == 11 -> b.universalDialogNoticeHint.setText(R.string.string_audio_permission_needed)
        }
        b.universalDialogBtnPositive.setText(android.R.string.ok)
        b.universalDialogBtnNegative.setText(android.R.string.cancel)
        b.universalDialogBtnPositive.setOnClickListener {
            pairListener?.invoke(if (mode == 3) CommandType.SEND else CommandType.OK, result)
            afterConfirm()
            dismiss()
        }
        b.universalDialogBtnNegative.setOnClickListener {
            pairListener?.invoke(CommandType.CANCEL, null)
            (negativeBtnRun ?: negativeAction)?.invoke()
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelHandler?.invoke(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
