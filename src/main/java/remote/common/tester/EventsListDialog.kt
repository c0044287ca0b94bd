/*
 * Two view holders render an event log as nested lists. Each event row shows its time and id, and
 * it holds an inner vertical list of that event's parameters. The inner adapter is created once
 * for each holder in createView. Each bindView then refills that adapter with the new event's
 * parameters.
 */
package remote.common.tester

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.eventlog.EventItem
import app.eventlog.ParamItem

import remote.common.databinding.ItemEventsBinding
import remote.common.databinding.ItemParamBinding
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

class EventsListDialog {

    class EventListViewHolder(binding: ItemEventsBinding) :
        BaseBindingViewHolder<EventItem, ItemEventsBinding>(binding) {
        /**
         * The parameter list reuses the adapter installed in createView. If no adapter is set, the
         * safe call skips the parameters and leaves that list unchanged.
         */
        override fun bindView(data: EventItem) {
            binding.tvTime.text = data.eventTime
            binding.tvEventsId.text = data.eventId
            (binding.rvParams.adapter as BaseBindingRcvAdapter<*, *>?)?.setDatas(data.eventParams)
        }

        override fun createView(itemView: View) {
            binding.rvParams.adapter = BaseBindingRcvAdapter(ParamsListViewHolder::class.java)
            binding.rvParams.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

        }
    }

    class ParamsListViewHolder(binding: ItemParamBinding) :
        BaseBindingViewHolder<ParamItem, ItemParamBinding>(binding) {
        override fun bindView(data: ParamItem) {
            // For example, a parameter named "id" with value 7 displays as "- id: 7".
            binding.tvParam.text = "- ${data.name}: ${data.value}"
        }
    }
}
