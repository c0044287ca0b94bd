package app.ui2

import android.os.Bundle
import android.view.View
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutUniversalDialogNotifyBinding
import remote.common.ui.BaseBindingDialog

/**
 * The universal notice dialog; dialogType picks its content. Type 9 tells that the device does not
 * support the feature, with one button that closes it.
 */
class ConnectionType : BaseBindingDialog<LayoutUniversalDialogNotifyBinding>() {
    @JvmField
    var dialogType = 0

    fun setDialogType(type: Int) {
        dialogType = type
    }

    /**
     * Fills the views for dialogType; before the view exists it does nothing, and onViewCreated
     * runs it again.
     */
    fun initView() {
        val b = binding ?: return
        b.universalDialogInput.visibility = View.GONE
        b.universalDialogNoticeSecond.visibility = View.GONE
        if (dialogType == 9) {
            b.universalDialogTitle.visibility = View.GONE
            b.universalDialogNoticeHint.setText(R.string.string_not_support)
            b.universalDialogBtnNegative.visibility = View.GONE
            b.viewBetweenNegativePositive.visibility = View.GONE
            b.universalDialogBtnPositive.text = "OK"
            b.universalDialogBtnPositive.setOnClickListener { dismiss() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
