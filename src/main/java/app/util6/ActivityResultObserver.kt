/*
 * Cleans up a launcher from launchForResult when its activity is destroyed before a result
 * arrives. It unregisters the launcher in launcherHolder and removes itself from the owner's
 * lifecycle.
 */
package app.util6

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.callbacks.BindingAdActivity
import kotlin.jvm.internal.Ref

/**
 * 当 Activity 被销毁的时候，同时销毁其夸中转 Activity 的结果监听注册器
 *
 * @see BindingAdActivity#launchForResult()
 */
class ActivityResultObserver(
    // 结果注册器的容器，创建监听器时注册器尚未生成
    val launcherHolder: Ref.ObjectRef<ActivityResultLauncher<*>>,
    // 当前发起跨屏通信的 Activity 引用
    val owner: BindingAdActivity<*>
) : LifecycleEventObserver {

    /**
     * The holder is filled only after register returns, so element can still be null here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 只在活动销毁的时候进行解锁
        if (Lifecycle.Event.ON_DESTROY == event) {
            // 解锁注册器
            launcherHolder.element?.unregister()

            // 解绑监听器
            owner.lifecycle.removeObserver(this)
        }
    }
}
