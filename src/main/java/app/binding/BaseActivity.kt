package app.binding

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import base.MirrorState

/**
 * Activity 基类，保证：
 *   1. 在 onCreate 中调用 setContentView
 *   2. 屏幕的方向被设置为了纵向
 *
 */
abstract class BaseActivity : MirrorState() {

    private var transitions: IntArray? = null

    /**
     * Call before onCreate: the opening pair is applied there, the closing pair in finish.
     */
    fun setTransitionAnimations(openEnter: Int, openExit: Int, closeEnter: Int, closeExit: Int) {
        transitions = intArrayOf(openEnter, openExit, closeEnter, closeExit)
    }

    override fun finish() {
        super.finish()
        transitions?.let { overridePendingTransition(it[2], it[3]) }
    }

    /**
     * Orientation is fixed before the layout is inflated.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        transitions?.let { overridePendingTransition(it[0], it[1]) }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(getLayoutId())
    }

    /**
     * Subclasses supply the layout resource passed to setContentView.
     */
    abstract fun getLayoutId(): Int
}
