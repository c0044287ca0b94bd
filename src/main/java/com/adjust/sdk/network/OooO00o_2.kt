package com.adjust.sdk.network

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.settings.bootstrap.AppSettings

/**
 * Set on each binding screen's decor view: keeps the navigation bar height as the bottom margin
 * that screens drawn behind the bars add to their bottom views, then lets the view apply the insets.
 * Its companion builds request parameter maps.
 */
class OooO00o_2 : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        AppSettings.addBottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    companion object {
        /** A mutable map that starts with one entry: the parameters of a request. */
        @JvmStatic
        fun OooO0O0(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)
    }
}
