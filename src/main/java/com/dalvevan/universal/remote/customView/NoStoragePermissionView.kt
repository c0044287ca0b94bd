/*
 * Inflates the no-storage-permission layout, colors four phrases of its info text, and makes the
 * go-settings button open the AndroidPermission activity. All of this happens once in init, and
 * the view keeps no state afterwards.
 */
package com.dalvevan.universal.remote.customView

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.LayoutNoStoragePermissionViewBinding

class NoStoragePermissionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // The inflated views are attached to this FrameLayout, and the binding is used only inside
        // init.
        val binding: LayoutNoStoragePermissionViewBinding? =
            LayoutNoStoragePermissionViewBinding.inflate(LayoutInflater.from(context), this, true)

        val text = getContext().getString(R.string.no_storage_permission_info_1)
        var focus1 = getContext().getString(R.string.no_storage_permission_info_1_focus1)
        var focus2 = getContext().getString(R.string.no_storage_permission_info_1_focus2)
        var focus3 = getContext().getString(R.string.no_storage_permission_info_1_focus3)
        var focus4 = getContext().getString(R.string.no_storage_permission_info_1_focus4)

        // Each focus string must occur inside the info text, because indexOf returns -1 for a
        // missing one and setSpan rejects a negative start. Only the first occurrence of each
        // phrase is colored, and where two phrases overlap both spans cover the shared characters.
        val ssb = SpannableStringBuilder()
        ssb.append(text)
        // Highlight each focus phrase inside the info text
        ssb.setSpan(ForegroundColorSpan(getResources().getColor(com.dalvevan.universal.remote.R.color.color_ff_0a84ff, null)), text.indexOf(focus1), text.indexOf(focus1) + focus1.length , SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(getResources().getColor(com.dalvevan.universal.remote.R.color.color_ff_0a84ff, null)), text.indexOf(focus2), text.indexOf(focus2) + focus2.length , SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(getResources().getColor(com.dalvevan.universal.remote.R.color.color_ff_0a84ff, null)), text.indexOf(focus3), text.indexOf(focus3) + focus3.length , SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(getResources().getColor(com.dalvevan.universal.remote.R.color.color_ff_0a84ff, null)), text.indexOf(focus4), text.indexOf(focus4) + focus4.length , SPAN_INCLUSIVE_EXCLUSIVE)
        // Setting the builder keeps its spans, so the colored phrases appear in tvInfo1.
        binding?.tvInfo1?.setText(ssb)

        binding?.tvGoSettings?.let {
            it.setOnClickListener {
                this@NoStoragePermissionView.let {
                    // The this@ label selects the custom view instead of the clicked button, and
                    // that view's context both builds the intent and starts the activity.
                    var intent = Intent(it.getContext() , AndroidPermission::class.java)
                    it.getContext().startActivity(intent)
                }
            }
        }
    }
}
