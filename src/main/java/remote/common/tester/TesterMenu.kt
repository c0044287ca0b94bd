/*
 * A view holder for debug menu rows, where each row's text is the given menu name string.
 */
package remote.common.tester

import remote.common.databinding.ItemDebugMenuBinding
import remote.common.ui.BaseBindingViewHolder

class TesterMenu {

    class MenuItemViewHolder(binding: ItemDebugMenuBinding) :
        BaseBindingViewHolder<String, ItemDebugMenuBinding>(binding) {
        override fun bindView(data: String) {
            binding.tvMenuName.text = data
        }
    }
}
