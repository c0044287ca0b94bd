/*
 * Holds static helpers for Java callers: a pulsing scale animation, a relaunch of the home or
 * remote screen, a case-insensitive fuzzy regex built from text, and a division by a million.
 */
package app.consent

import android.content.Intent
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import app.ui.callbacks.BindingAdActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import app.zalvatec.ZalvaTecManager
import java.math.BigDecimal
import java.math.RoundingMode

/** View and screen helpers, called as UiUtils.x(...) from Kotlin and Java. */
object UiUtils {

    @JvmStatic
    fun pulseView(view: ImageView, ifIsIncrease: Boolean) {
        // The old listener is removed before cancelling, so the cancel does not reach a previous
        // FadeEndListener.
        val animator = view.animate().setListener(null)
        animator.cancel()
        val anim = view.animate()
        // Resetting the scale makes each pulse start from full size, even when an earlier pulse
        // was cut off midway.
        view.scaleX = 1f
        view.scaleY = 1f
        // Two sine cycles move the scale between 0.85 and 1.15 twice within 800 ms and end back at
        // 1.
        anim.setInterpolator(CycleInterpolator(2f))
        anim.setDuration(800)
        anim.startDelay = if (ifIsIncrease) 500 else 0
        anim.scaleX(0.85f).scaleY(0.85f).setListener(FadeEndListener(view, ifIsIncrease)).start()
    }

    @JvmStatic
    fun openHomeOrRemoteCenter(activity: BindingAdActivity<*>, callback: () -> Unit) {
        var findTargetClass: Class<*> = RemoteCenterActivity::class.java
        if (!ZalvaTecManager.hasIrEmitter()) findTargetClass = MainActivity::class.java
        // The callback runs only if the target screen is already showing. Otherwise the callback
        // is never called, and the target is started in a cleared task while this activity
        // finishes.
        if (ZalvaTecManager.hasIrEmitter() && RemoteCenterActivity.isRunning || !ZalvaTecManager.hasIrEmitter() && MainActivity.resumed) {
            callback()
            return
        }
        val intent = Intent(activity, findTargetClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        intent.putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_REMOTE_CENTER_KEY", "value")
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun runWith(activity: BindingAdActivity<*>, callback: () -> Unit) = openHomeOrRemoteCenter(activity, callback)

    @JvmStatic
    fun runAction(activity: BindingAdActivity<*>, callback: () -> Unit) = openHomeOrRemoteCenter(activity, callback)

    @JvmStatic
    fun toFuzzyRegex(fbTitleOrPackage: String?): String {
        if (fbTitleOrPackage.isNullOrEmpty()) return ""
        val fuzzyPattern = StringBuffer("(?i).*?")
        // Spaces are dropped, so "Ab.c" becomes "(?i).*?[A].*?[b].*?\.[c].*?".
        fbTitleOrPackage.replace(" ", "").toCharArray().forEach {
            if (it.isLetterOrDigit()) fuzzyPattern.append("[$it].*?")
            else fuzzyPattern.append("\\$it")
        }
        return fuzzyPattern.toString()
    }

    /**
    Divide (and return) the value of the passed Long (representing the number of bytes)
    by 1,000,000 to convert the filesize to Megabytes.
     */
    @JvmStatic
    fun bytesToMegabytes(bytes: Long) = BigDecimal(bytes).divide(
        BigDecimal(1e6),
        6, RoundingMode.HALF_UP
    ).toDouble()

    /** Play Billing micros to the currency amount: 4990000 gives 4.99. */
    @JvmStatic
    fun microsToAmount(micros: Long): Double = bytesToMegabytes(micros)
}
