package app.binding

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import ads.data.BaseAdActivity

/**
 * Activity 基类，保证：
 *   1. 在 onCreate 中调用 setContentView
 *   2. 屏幕的方向被设置为了纵向
 *
 */
abstract class BaseActivity : BaseAdActivity() {

    /**
     * Orientation is fixed before the layout is inflated, and onCreate is final so subclasses
     * cannot skip either step.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(getLayoutId())
    }

    /**
     * Subclasses supply the layout resource passed to setContentView.
     */
    abstract fun getLayoutId(): Int
}
