/*
 * Shows one event as a row with its time, id and a nested vertical parameter list. createView
 * attaches the nested list's adapter once; bindView reuses it for each item.
 */
package remote.common.tester

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.universal.remote.R
import events.EventItem
import remote.common.ui.BaseRcvAdapter
import remote.common.ui.BaseViewHolder

class EventListViewHolder(itemView: View) : BaseViewHolder<EventItem>(itemView) {
    override fun createView(itemView: View) {
        // Adapter that inflates item_param rows through ParamsListViewHolder for each parameter.
        val rcvAdapter = BaseRcvAdapter(
            mapOf(
                ParamsListViewHolder::class.java to R.layout.item_param
            )
        )
        itemView.findViewById<RecyclerView>(R.id.rv_params).apply {
            adapter = rcvAdapter
        }
        itemView.findViewById<RecyclerView>(R.id.rv_params).apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Reads the nested adapter back by cast, so createView must already have set it.
     */
    override fun bindView(data: EventItem) {
        itemView.findViewById<TextView>(R.id.tv_time).text = data.time
        itemView.findViewById<TextView>(R.id.tv_events_id).text = data.id
        (itemView.findViewById<RecyclerView>(R.id.rv_params).adapter as BaseRcvAdapter).setDatas(data.params)
    }
}
