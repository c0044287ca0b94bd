package remote.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.TextSource as ViewBinding

/**
 * A list row over a layout binding: createView runs once when the row is made, bindView for each
 * item shown in it.
 */
abstract class BaseBindingViewHolder<T, VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    open fun createView(itemView: View) {}

    abstract fun bindView(data: T)
}
