/*
 * Feeds a ViewPager2 from a fixed list of TrackedFragment instances: each position returns the
 * list entry at that index, and the page count is the list size.
 */
package app.binding

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import app.ui.callbacks.BindingAdActivity

/**
 * @description 适用于 ViewPager2 的 Fragment 适配器
 *
 */
class FragmentListAdapter(val fragments: ArrayList<TrackedFragment<*>>, activity: BindingAdActivity<*>) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
