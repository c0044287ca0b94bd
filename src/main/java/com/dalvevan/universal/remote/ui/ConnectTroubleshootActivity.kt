/*
 * Shows the connection troubleshooting screen edge to edge with transparent system bars. The title
 * is moved below the status bar using AppSettings.statusBarHeight. Two views are wired to
 * TroubleshootClickListener instances that differ only in their integer argument.
 */
package com.dalvevan.universal.remote.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BaseActivity
import callback.TroubleshootClickListener
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.TitleView
import androidx.core.view.WindowCompat
import app.settings.bootstrap.AppSettings

class ConnectTroubleshootActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_connect_troubleshoot
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTransitionAnimations(R.anim.slide_in_enter, R.anim.slide_in_exit, R.anim.slide_out_enter, R.anim.slide_out_exit)
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = getColor(R.color.transparent)
        window.navigationBarColor = getColor(R.color.transparent)

        findViewById<TitleView>(R.id.title_view)?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = AppSettings.statusBarHeight
            // Reassigning the params requests a layout so the new top margin applies. This is
            // skipped when title_view is absent.
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams)
        }

        // Argument 0 marks a tap on iv_left and 1 a tap on connect_notice_adb_help; both listeners
        // get this activity.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(TroubleshootClickListener(this, 0))
        findViewById<TextView>(R.id.connect_notice_adb_help).setOnClickListener(TroubleshootClickListener(this, 1))
    }
}
