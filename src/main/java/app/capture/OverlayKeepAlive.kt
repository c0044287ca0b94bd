package app.capture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask

/**
 * The lint suppression covers the View held in this object, which is built from the context passed
 * to show.
 */
@SuppressLint("StaticFieldLeak")
object OverlayKeepAlive {
    lateinit var overlayView: TextView
    var pullTimer: Timer? = null
    var isShowing = false
    @Synchronized
    fun show(applicationContext: Context) {
        // Showing again first removes the previous view and timer, so only one overlay is kept.
        if (isShowing) {
            hide(applicationContext)
        }
        try {
            val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = LayoutParams()
            // From Android 14 on, type keeps its LayoutParams default. Below that, the overlay
            // type depends on API level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    LayoutParams.TYPE_SYSTEM_ALERT
                }
            }
            // Neither focusable nor touchable, so input reaches the windows underneath.
            params.flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCHABLE
            params.format = PixelFormat.TRANSLUCENT
            // A 10x10 translucent window pinned to the top-left corner.
            params.width = 10
            params.height = 10
            params.gravity = Gravity.LEFT or Gravity.TOP
            overlayView = TextView(applicationContext)
            windowManager.addView(overlayView, params)
            // Every 60 ms from the start, the timer thread posts an invalidate to the view's
            // thread so the overlay keeps redrawing.
            pullTimer = Timer().apply {
                schedule(object :TimerTask() {
                    override fun run() {
                        overlayView.post(object: Runnable {
                            override fun run() {
                                overlayView.invalidate()
                            }
                        })
                    }
                }, 0, 60)
            }
        } catch (e: Exception) {
            "launch ScreenPuller error ${e.message}".w()
            e.printStackTrace()
            // On failure isShowing stays false, so hide leaves the view alone.
            return
        }
        isShowing = true
    }

    @Synchronized
    fun hide(applicationContext: Context) {
        if (isShowing) {
            try {
                val windowManager
                    = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(overlayView)
                pullTimer?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            isShowing = false
        }
    }
}
