/*
 * Serves a fixed list of prebuilt fragments to ViewPager2, with the page count equal to the list
 * size.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter as BaseFragmentAdapter

class PageAdapter constructor(fragmentActivity: FragmentActivity, fragments: ArrayList<Fragment>): BaseFragmentAdapter(fragmentActivity) {
    val fragments:ArrayList<Fragment>

    init {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance; a position at or past the list size throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }

}
