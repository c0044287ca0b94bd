/*
 * Casts target to the type that kind expects and performs one action on it. Cases run only for
 * side effects return Unit. The others return a polled event (or null when the poll failed), a
 * match flag, a Handler, a back-press callback or a string. Any kind above 7 takes the ValueSource
 * branch.
 */
package app.callbacks

import app.actions.ActionBinding
import com.dalvevan.universal.remote.databinding.ActivityMediaBrowseBinding
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.ScreenHelper
import android.os.Handler
import android.os.HandlerThread
import handlers.ConnectCallback
import queue.EventQueue
import queue.PollResult
import source.ValueSource
import worker.WorkerThread

/**
 * Runs the no-argument callback selected by [kind] against [target].
 */
class DispatchFunction0(val target: Any, val kind: Int) : () -> Any?
{ override fun invoke(): Any?
{ return when ( kind ) { 0 ->
{ val result = (target as EventQueue).tryPoll()
(if (result !is PollResult.Failed) result else null) as FlingCalculator.Event?
 }
 1 ->
    {

    val holder: ActionBinding = target as ActionBinding
    val value = holder.mutableState.value
    // A null state value or selection compares ad with null, so the result is false unless the
    // binding's ad is itself null.
    holder.ad == value?.selection?.ad

 }
 // The new Handler posts its work to that HandlerThread's looper.
 2 -> Handler(((target as WorkerThread.Holder).lazyThread.value as HandlerThread).looper)
 3 ->
    {
    (target as CastImageActivity).finish()
    Unit
 }
 4 ->
    {
    (target as ConnectCallback).invoke()
    Unit
 }
 5 ->
    {
    (target as ScreenHelper).update()
    Unit
 }
 6 ->
    {
    val bannerWrapper = ((target as MediaBrowseActivity).getBinding() as ActivityMediaBrowseBinding).bannerWrapper
    bannerWrapper.hideLoading()
    Unit
 }
 7 -> MirrorActivity.getOnBackPressedCallback(target as MirrorActivity)
 else ->
    {

    target as ValueSource
    target.next().toString()

 }
}
 }
}
