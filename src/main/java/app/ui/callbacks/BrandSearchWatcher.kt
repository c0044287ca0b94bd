/*
 * Filters the brand list as the user types into the search box. An empty query rebuilds the full
 * list from the view model and shows the header and index bar again. A query of up to 20
 * characters is turned into a regex by UiUtils.toFuzzyRegex, stored on the activity, and searched
 * for in each brand name; the result goes through updateBrandList. Longer queries change nothing.
 * Events are logged when a search finds nothing and, guarded by isSearching, when input first
 * starts.
 */
package app.ui.callbacks

import app.zalvatec.ZalvaTecWrapper
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.consent.UiUtils
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import remote.market.analytics.AnalyticsManager
import java.util.regex.Pattern

class BrandSearchWatcher(private val activity: SelectZalvaTecActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(format: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val searchKeyword = s?.toString()
        // Null and empty text both reset the list. updateBrandList gets false here and true for
        // filtered results.
        if (searchKeyword.isNullOrEmpty()) {
            // 如果查询为空，重置列表
            val items = activity.viewModel.getRemoteDevices().map { ZalvaTecWrapper(it) }
            activity.binding.suspensionBrand.visibility = View.VISIBLE
            activity.binding.brandIndexBar.visibility = View.VISIBLE

            activity.binding.clearText.visibility = View.GONE
            activity.binding.emptyView.visibility = View.GONE
            activity.updateBrandList(items, false)
        } else if (searchKeyword.length <= BrandSearchWatcher.MAX_SEARCH_LENGTH) {
            // 如果查询不为空且不超过最大长度，更新搜索结果
            if (View.GONE != activity.binding.brandIndexBar.visibility) {
                // The header and index bar are hidden together, and only when the index bar is not
                // already GONE.
                activity.binding.suspensionBrand.visibility = View.GONE
                activity.binding.brandIndexBar.visibility = View.GONE
            }

            if (activity.binding.cancelView.visibility != View.VISIBLE) {
                activity.binding.cancelView.visibility = View.VISIBLE
            }

            if (activity.binding.clearText.visibility != View.VISIBLE) {
                activity.binding.clearText.visibility = View.VISIBLE
            }

            // 设置搜索关键字并执行过滤
            activity.searchKeyword = UiUtils.toFuzzyRegex(searchKeyword)

            // Pattern.compile throws on invalid syntax, so toFuzzyRegex must return a valid
            // pattern. find accepts a match anywhere in brandName, and an empty pattern lets every
            // brand through.
            val items = activity.viewModel.getRemoteDevices().map { ZalvaTecWrapper(it) }
                .filter {
                    // 使用正则表达式进行模糊匹配
                    if (activity.searchKeyword.isNotEmpty()) {
                        val pattern = Pattern.compile(activity.searchKeyword)
                        pattern.matcher(it.rawData.brandName).find()
                    } else {
                        true
                    }
                }
                .toList()

            activity.updateBrandList(items, true)
            // The no-results event is logged on every edit that leaves the list empty, not once
            // per session.
            activity.binding.emptyView.visibility = if (items.isEmpty()) {
                val bundle = Bundle()
                AnalyticsManager.logEvent(
                    "ir_select_brand_no_results_found",
                    bundle
                )
                EventLogger.logEvent(bundle, "ir_select_brand_no_results_found")
                View.VISIBLE
            } else {
                View.GONE
            }

            // 记录用户开始输入文本的事件
            if (!activity.isSearching) {
                // isSearching is set only here, so the input event is logged once until something
                // else clears the flag.
                activity.isSearching = true
                val bundle = Bundle()
                AnalyticsManager.logEvent(
                    "ir_select_brand_input_text",
                    bundle
                )
                EventLogger.logEvent(bundle, "ir_select_brand_input_text")
            }
        }
    }

    companion object {
        /**
         * Queries longer than 20 characters skip both branches and leave the list as it was.
         */
        const val MAX_SEARCH_LENGTH: Byte = 20
    }

}
