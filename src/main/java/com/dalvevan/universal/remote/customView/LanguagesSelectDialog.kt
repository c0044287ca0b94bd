/*
 * Shows a bottom sheet of language display names taken from AppSettings.languageNames. It marks
 * the current locale's name, scrolls to that row when it is not first, and reports a tapped name
 * through selectionListener before closing. The row holder keeps no reference to the dialog. It
 * reads the marked name and the last name from companion fields, which onViewCreated fills before
 * handing data to the adapter.
 */
package com.dalvevan.universal.remote.customView

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutRemoteDialogInputItemBinding
import com.dalvevan.universal.remote.databinding.LayoutSettingDialogSelectLanguageBinding
import app.settings.bootstrap.AppSettings
import remote.common.ui.BaseBindingDialog
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

class LanguagesSelectDialog : BaseBindingDialog<LayoutSettingDialogSelectLanguageBinding>() {

    companion object {
        /**
         * Shared by every instance and read during binding; it holds a display name, not a locale
         * key.
         */
        var selectedLanguage = ""
        /**
         * Position-to-name copy of the list, used only to find the last row so its divider can be
         * hidden.
         */
        private val languageNames = SparseArray<String>()
    }

    val languageAdapter = BaseBindingRcvAdapter(LanguageItemViewHolder::class.java)

    var startCallback: (() -> Any?)? = null

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimStyle(): Int {
        return R.style.slideFromBottom
    }

    override fun getWidthDp(): Int {
        return 0
    }

    var selectionListener: ((Boolean, String) -> Unit)? = null

    /** Runs when the dialog closes, whichever way it was closed. */
    var closeCallback: (() -> Any?)? = null
        set(value) {
            field = value
            // Each assignment registers a dismiss callback that invokes the value given here.
            setDismissCallback { value?.invoke() }
        }

    override fun onStart() {
        super.onStart()
        binding?.rvLanguages?.layoutParams?.apply {
            // Fixed at half the screen minus dp_65, whatever the number of languages;
            // startCallback runs after this sizing.
            this.height =
                (resources.displayMetrics.heightPixels / 2 - resources.getDimension(R.dimen.dp_65)).toInt()
        }
        startCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        val layoutManager = InitPositionLinearLayoutManager(context, RecyclerView.VERTICAL)
        binding?.rvLanguages?.adapter = languageAdapter
        binding?.rvLanguages?.layoutManager = layoutManager

        // Keys and values of the same map iterate in matching order, so this key index is also the
        // row index. A result of 0 needs no scroll and -1 means the locale is absent, so only
        // positive indices are passed on.
        val path = AppSettings.languageNames.keys.indexOfFirst {
            AppSettings.currentLocale == it
        }
        if (path > 0) {
            layoutManager.pendingPosition = path
            layoutManager.pendingOffset = 0
        }

        // Passes true and the tapped display name, not the locale key.
        languageAdapter.addOnViewClickListener { position, _, _ ->
            selectionListener?.invoke(true, languageAdapter.getData(position))
            dismiss()
        }

        // Falls back to English when the locale has no entry or an empty name.
        selectedLanguage = AppSettings.languageNames[AppSettings.currentLocale]?.run {
            ifEmpty { "English" }
        } ?: "English"
        val list = AppSettings.languageNames.values
        languageNames.clear()
        list.forEachIndexed { index, value ->
            languageNames.append(index, value)
        }
        languageAdapter.setDatas(list.toList())
    }

    internal class LanguageItemViewHolder(binding: LayoutRemoteDialogInputItemBinding) :
        BaseBindingViewHolder<String, LayoutRemoteDialogInputItemBinding>(binding) {

        override fun bindView(data: String) {
            binding.ivCheck.visibility =
                if (selectedLanguage == data) View.VISIBLE else View.GONE
            binding.tvInputName.setTextColor(
                Color.parseColor(if (selectedLanguage == data) "#FF0A84FF" else "#66FFFFFF")
            )
            binding.tvInputName.text = data
            binding.tvInputName.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            if (languageNames.size() != 0) {
                binding.divider.visibility =
                    if (data != languageNames[languageNames.size() - 1]) View.VISIBLE else View.GONE
            }
        }
    }
}
