/*
 * Renders one event parameter as a single text line, e.g. key "screen" and value "home" give "-
 * screen: home".
 */
package remote.common.tester

import android.view.View
import android.widget.TextView
import com.dalvevan.universal.remote.R
import events.ParamItem
import remote.common.ui.BaseViewHolder

class ParamsListViewHolder(itemView: View) : BaseViewHolder<ParamItem>(itemView) {
    override fun bindView(data: ParamItem) {
        itemView.findViewById<TextView>(R.id.tv_param).text = "- ${data.key}: ${data.value}"
    }
}
