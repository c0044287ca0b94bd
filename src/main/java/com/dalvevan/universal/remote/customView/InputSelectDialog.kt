/*
 * Shows a bottom sheet listing external inputs that a caller puts into inputAdapter. Tapping a row
 * hands that ExternalInputInfo to selectListener and closes the dialog. The cancel text or a touch
 * outside the sheet closes it without a choice.
 */
package com.dalvevan.universal.remote.customView

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.InputSourceLambda
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutRemoteDialogInputBinding
import com.dalvevan.universal.remote.databinding.LayoutRemoteDialogInputItemBinding
import com.connectsdk.core.ExternalInputInfo
import remote.common.ui.BaseBindingDialog
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

class InputSelectDialog : BaseBindingDialog<LayoutRemoteDialogInputBinding>() {

    /**
     * Public so callers can fill it before the dialog shows, because onStart sizes the list from
     * the item count it holds at that moment.
     */
    val inputAdapter = BaseBindingRcvAdapter(InputItemViewHolder::class.java)

    var selectListener: InputSourceLambda? = null

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimStyle(): Int {
        return R.style.slideFromBottom
    }

    override fun getWidthDp(): Int {
        return 0
    }

    override fun onStart() {
        super.onStart()
        // The list is as tall as its rows need, capped at three quarters of the screen minus
        // dp_68. With a 1600 px screen, dp_68 at 136 px and dp_50 at 100 px, 5 items give 500 px
        // and 20 items give the cap of 1064 px.
        binding?.rvInputList?.layoutParams?.apply {
            val maxHeight =
                (resources.displayMetrics.heightPixels * 3 / 4 - resources.getDimension(R.dimen.dp_68)).toInt()
            val defHeight = resources.getDimension(R.dimen.dp_50) * inputAdapter.itemCount

            this.height = if (maxHeight > defHeight) defHeight.toInt() else maxHeight
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }

        // The listener runs before dismiss, so it sees the dialog still showing.
        inputAdapter.setOnItemClickListener { position, _ ->
            selectListener?.invoke(inputAdapter.getData(position))
            dismiss()
        }
        binding?.rvInputList?.adapter = inputAdapter
        binding?.rvInputList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    class InputItemViewHolder(binding: LayoutRemoteDialogInputItemBinding) :
        BaseBindingViewHolder<ExternalInputInfo, LayoutRemoteDialogInputItemBinding>(binding) {

        override fun bindView(data: ExternalInputInfo) {
            binding.tvInputName.text = data.name
        }
    }
}
