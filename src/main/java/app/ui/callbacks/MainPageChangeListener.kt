package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.ui.MainActivity

class MainPageChangeListener(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {

    // Keeps the bottom tab bar in sync with the current page
    override fun onPageSelected(position: Int) {
        // Assumes the binding is an ActivityMainBinding; any other type throws ClassCastException.
        val binding = activity.binding as ActivityMainBinding
        binding.tabBottom.selectTab(position)
    }
}
