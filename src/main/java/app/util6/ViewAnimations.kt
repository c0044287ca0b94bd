/*
 * View extensions for translate, scale, fade and endless spin animations, plus helpers for
 * debounced clicks, one-off activity results and ViewPager2 page switches with tracking flags.
 * Each animation sets its start value directly and then animates toward the target. Because
 * animate() returns the view's single animator, each call replaces the previous listener.
 */
package app.util6

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.viewpager2.widget.ViewPager2
import app.binding.TrackedFragment
import app.ui.callbacks.BindingAdActivity
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.Function1 as ResultCallback2
import kotlin.Unit

fun View.animateTranslation(fromX: Float, fromY: Float, toX: Float, toY: Float, duration: Long, listener: AnimatorListenerAdapter?) {
    // 首先设置起始位置
    translationX = fromX
    translationY = fromY

    // 开始动画
    val animation = animate()
    animation.duration = duration
    // Offsets are measured from the start value just set, e.g. fromX 20 and toX 100 animate by 80
    // to end at 100.
    animation.translationXBy(toX - fromX)
    animation.translationYBy(toY - fromY)
    animation.setListener(DelegatingAnimatorListener(listener))
    animation.start()
}

/**
 * 缩放动画，例如：从 1 缩放到 0.5，from 传入 1，to 传入 0.5
 */
fun View.animateScale(from: Float, to: Float, duration: Long, listener: AnimatorListenerAdapter?) {
    // 首先设置起始缩放
    scaleX = from
    scaleY = from

    // 开始动画
    val animation = animate()
    animation.duration = duration
    // Pivot is at the centre so the view scales in place. Before layout, width and height are 0,
    // which puts the pivot at the top-left corner.
    pivotX = width / 2f
    pivotY = height / 2f
    animation.scaleX(to)
    animation.scaleY(to)
    animation.setListener(DelegatingAnimatorListener(listener))
    animation.start()
}

fun View.animateVisibility(visible: Boolean, duration: Long, listener: AnimatorListenerAdapter?) {
    // 如果目前已经居于目标状态，那么就不需要继续了
    if (this.visibility == View.VISIBLE && visible || this.visibility == View.GONE && !visible) {
        return
    }

    // 这里为 animation 的实现负责，首先设置其立即可见，然后再执行动画
    this.visibility = View.VISIBLE
    val to = if (visible) 1F else 0F
    val from = if (visible) 0F else 1F

    // 设置起始透明度
    alpha = from

    // 开始动画
    val animation = animate()
    animation.duration = duration
    animation.alpha(to)
    animation.setListener(object : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            listener?.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            // 动画结束时，如果是不可见，需要将视图设置为消失
            if (!visible) {
                this@animateVisibility.visibility = View.GONE
            }
            listener?.onAnimationEnd(animation)
        }
    })
    animation.start()
}

/**
 * 停止动画
 */
fun View.cancelAnimation() {
    // The listener is cleared before cancel so the cancel does not reach the old listener, which
    // also keeps spin from restarting.
    animate().setListener(null).cancel()
}

private val requestCounter = AtomicInteger()

/**
 * 从 Activity 获取结果
 */
fun <I, O> BindingAdActivity<*>.launchForResult(
    contract: ActivityResultContract<I, O>,
    intent: I,
    callback: ActivityResultCallback<O>
) {
    // 生成结果键值
    val key = "activity_rq_for_result#${System.currentTimeMillis()}_${requestCounter.getAndIncrement()}"

    // 创建 Holder
    val registry = activityResultRegistry
    // The launcher does not exist yet when the observer and callback are built, so both read it
    // later through this holder.
    val launcherHolder = Ref.ObjectRef<ActivityResultLauncher<*>>()

    // 创建 Activity 销毁监听器
    val observer = ActivityResultObserver(launcherHolder, this)

    // 添加生命周期监听器
    lifecycle.addObserver(observer)

    // A launcher registered with an explicit key is not tied to a lifecycle, so it is unregistered
    // by hand here on result or by the observer on destroy. The key adds a counter to the time so
    // two requests in one millisecond differ.
    val launcher = registry.register(key, contract) { result ->
        // 收到结果后解除注册并移除监听器
        launcherHolder.element?.unregister()
        lifecycle.removeObserver(observer)
        callback.onActivityResult(result)
    }
    launcherHolder.element = launcher
    launcher.launch(intent)
}

/**
 * 设置安全的点击事件监听器，主要目的在于防止连续多次点击导致业务问题
 */
fun View.setOnSafeClickListener(callback: ResultCallback2<in View, Unit>) {
    this.setOnClickListener(DebouncedClickListener(callback))
}

/**
 * Rotates by 360 degrees at constant speed and restarts from onAnimationEnd, so it runs until
 * cancelAnimation clears the listener.
 */
fun View.spin(duration: Long) {
    val animation = animate()
    animation.duration = duration
    animation.rotationBy(360f)
    animation.setInterpolator(LinearInterpolator())
    animation.setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            spin(duration)
        }
    })
    animation.start()
}

/**
 * Flags the leaving and arriving pages so their next onPause or onResume fires onExit or onEnter.
 * If position is already current, the one flag stays set until that fragment next pauses or
 * resumes.
 */
fun ViewPager2.setCurrentPage(position: Int, fragmentPages: ArrayList<TrackedFragment<*>>) {
    // 标记片段的埋点：退出
    val currentPosition = this.currentItem
    if (currentPosition >= 0) {
        fragmentPages[currentPosition].trackPending = true
    }

    // 标记片段的埋点：进入
    fragmentPages[position].trackPending = true

    // 切换显示到目标页面
    setCurrentItem(position, false)
}
