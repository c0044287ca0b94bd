/*
 * Splits the remote name being typed into a default part and a tag part by comparing each new text
 * with the text before the change. It also caps the name at 40 characters and asks the activity to
 * revalidate. beforeTextChanged saves the old text in pendingName for onTextChanged, so they must
 * run in that order for each edit.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dalvevan.universal.remote.ui.SaveRemoteActivity

class SaveRemoteNameWatcher(private val activity: SaveRemoteActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 在文本变化前记录当前文本
        activity.pendingName = s?.toString() ?: ""
    }

    override fun onTextChanged(format: CharSequence?, start: Int, before: Int, count: Int) {
        if (!format.isNullOrEmpty()) {
            // 设置清空按钮可见
            if (activity.binding.inputClear.visibility != View.VISIBLE) {
                activity.binding.inputClear.visibility = View.VISIBLE
            }

            // 查找字符串的公共前缀
            val pre = findCommonPrefix(activity.pendingName, format.toString())
            // The shared prefix becomes defaultName and the rest becomes selectedTag. For example,
            // old TV and new TV Sony give defaultName TV and tag Sony.
            activity.defaultName = pre.trim()

            // 提取标签部分
            activity.selectedTag = format.toString().substring(pre.length).trim()

            // 如果输入内容超过最大长度，限制长度
            if (format.length > 40) {
                // setText runs this watcher again with the cut text, which is at most 40
                // characters and so skips this branch. The cursor is then placed at the end.
                activity.binding.inputName.setText(
                    format.subSequence(
                        0,
                        40
                    ).toString()
                )
                activity.binding.inputName.setSelection(40)
            }
        } else {
            // 如果输入为空，隐藏清空按钮
            activity.binding.inputClear.visibility = View.GONE
            activity.defaultName = ""
            activity.selectedTag = ""
        }

        // Runs after both empty and non-empty text.
        activity.validateName()
    }

    override fun afterTextChanged(s: Editable?) {
        // 无需处理
    }

    private fun findCommonPrefix(previous: String, current: String): String {
        if (previous.isEmpty() || current.isEmpty()) {
            return ""
        }
        val min = minOf(previous.length, current.length)
        var matched = 0
        var i = 0
        // The loop stops at the first mismatch, because i then passes matched. For example, abc
        // and abd give ab, while xa and ya give an empty prefix.
        while (i < min && i <= matched) {
            if (previous[i] == current[i]) {
                matched++
            }
            i++
        }
        return previous.substring(0, matched)
    }

}
