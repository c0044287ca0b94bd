/*
 * Serves two unrelated callbacks through one host reference, casting host to whatever type each
 * callback needs, so an instance works only for the callback whose host type matches. The insets
 * path moves the BillingActivity close button below the status bar and pads the content above the
 * navigation bar. OooO0O0 stores what its provider yields into the host's OooO0O0 holder.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.BillingActivity

import app.purchase.SubscriptionManager

/**
 * 账单页的窗口边距处理，同时接收 Crashlytics 原生组件就绪回调。
 */
class BillingInsetsHandler(val host: Any) : OnApplyWindowInsetsListener,
    o0OoOOo0.OooO00o_2.OooO00o_3<o0Oo0ooO.OooO00o_2> {
    override fun OooO0O0(provider: o0OoOOo0.OooO0O0_2<o0Oo0ooO.OooO00o_2>) {
        val reporter = host as o0Oo0ooO.OooO0OO_2
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The debug message is written only when that tag is loggable at DEBUG level.
        // provider.get() is then passed to the holder through set.
        val nativeComponent = provider.get()
        reporter.OooO0O0.set(nativeComponent)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val activity = host as BillingActivity
        (activity.binding.billingClose.layoutParams as? ConstraintLayout.LayoutParams)?.let { closeParams ->
            closeParams.topMargin = statusInsets.top
            activity.binding.billingClose.layoutParams = closeParams
        }
        if (SubscriptionManager.shouldRemoveAds()) {
            // Bottom padding is the navigation-bar inset plus the dp_10 dimension truncated to
            // whole pixels. For example, a 48 px inset and a 27.5 px dimension give 75.
            // shouldRemoveAds decides which container gets the padding.
            activity.binding.billingOtpContent.setPadding(0, 0, 0, navInsets.bottom + activity.resources.getDimension(R.dimen.dp_10).toInt())
        } else {
            activity.binding.nestedContent.setPadding(0, 0, 0, navInsets.bottom + activity.resources.getDimension(R.dimen.dp_10).toInt())
        }
        // The insets are returned unchanged, so they keep propagating to other views.
        return insets
    }
}
