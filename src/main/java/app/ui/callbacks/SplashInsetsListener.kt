/*
 * Reads the system bar insets for the splash window and stores the status and navigation bar
 * heights, in pixels, in both shared holders. It then lifts the loading view above the navigation
 * bar. Returning CONSUMED keeps the insets from reaching child views.
 */
package app.ui.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.consent.WindowBarHeights
import app.settings.bootstrap.AppSettings
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.SplashActivity

class SplashInsetsListener(private val activity: SplashActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Both heights are in pixels.
        AppSettings.statusBarHeight = systemBarInsets.top
        val statusBarHeight = AppSettings.statusBarHeight
        AppSettings.navigationBarHeight = systemBarInsets.bottom
        val navigationBarHeight = AppSettings.navigationBarHeight
        WindowBarHeights.setStatusBarHeight(statusBarHeight)
        WindowBarHeights.setNavigationBarHeight(navigationBarHeight)
        
        // Adjust loading position based on navigation bar height
        if (AppSettings.navigationBarHeight > 0) {
            val splashLoading = activity.binding.splashLoading
            val params = splashLoading.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = AppSettings.navigationBarHeight + activity.resources.getDimensionPixelSize(R.dimen.dp_30)
            // Reassigning layoutParams requests a new layout so the margin takes effect.
            splashLoading.layoutParams = params
        }
        
        return WindowInsetsCompat.CONSUMED
    }
}
