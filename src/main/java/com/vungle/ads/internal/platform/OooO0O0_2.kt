package com.vungle.ads.internal.platform

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.settings.bootstrap.AppSettings
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

/**
 * Records the navigation bar height from the remote centre's tab bar insets and lifts the tab bar
 * and native card clear of it.
 */
class OooO0O0_2(private val activity: RemoteCenterActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        AppSettings.navigationBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        activity.applyBottomMargins()
        return windowInsets
    }
}
