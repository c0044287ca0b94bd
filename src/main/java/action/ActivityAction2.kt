/*
 * Builds one deferred action from an integer type code and a target. invoke casts the target to
 * the class that type expects. Depending on type, it returns a Boolean, Unit or a ViewModel. Type
 * 0 is the backward-scroll test that ScrollState reads, and type 1 resumes a recomposer's frame
 * awaiter. The other types reset a flag, open or style a screen, or fetch a ViewModel.
 */
package action

import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.compose.runtime.MutableIntState
import app.compose.runtime.Exceptions
import runtime.RecomposeController as Recomposer
import app.coroutines.PendingContinuation
import app.coroutines.PendingContinuationImpl
import action.queue.ActionScheduler
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.FragmentSetting
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.dalvevan.universal.remote.ui.SettingActivity
import remote.viewmodel.ConnectViewModel
import remote.viewmodel.DeviceViewModel
import remote.viewmodel.ElapsedTimeViewModel

/**
 * The target is cast only when invoke runs, so a target of the wrong class for its type fails with
 * ClassCastException there. Every type outside 0 through 6 takes the SettingActivity branch.
 */
class ActivityAction2(val target: Any?, val type: Int): Function0<Any?> {
    override fun invoke(): Any? {
        val localTarget = target
        return when (type) {
            // True when the stored value is above zero: 0 gives false and 3 gives true.
            // ScrollState wraps this in derivedStateOf as canScrollBackward.
            0 -> run { (((localTarget as ScrollState).lengthState) as MutableIntState).intValue > 0 }
            1 -> run {
                val recomposer = localTarget as Recomposer
                // The awaiter is taken and the state checked under stateLock, so both see the same
                // moment. The awaiter, if any, is resumed only after the lock is released.
                val continuation: PendingContinuation<Unit>? = synchronized(recomposer.stateLock) {
                    val awaiter = recomposer.takeFrameAwaiter()
                    // Any state ordered at or before ShuttingDown means no frame will come, so
                    // this throws a cancellation carrying closeCause instead of returning an
                    // awaiter.
                    if ((recomposer.stateFlow.value as Recomposer.State).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw Exceptions.cancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            recomposer.closeCause
                        )
                    }
                    awaiter
                }
                // Null means nothing was waiting for a frame, so nothing is resumed.
                if (continuation != null) {
                    (continuation as PendingContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            2 -> run {
                (localTarget as ConnectActivity).isConnecting = false
                Unit
            }
            3 -> {
                val channelFragment = localTarget as FragmentChannel
                val store = channelFragment.viewModelStore
                val factory = channelFragment.defaultViewModelProviderFactory
                val extras = channelFragment.defaultViewModelCreationExtras
                // The provider returns the DeviceViewModel already held in the fragment's store,
                // creating it through the default factory and extras only on first request.
                ViewModelProvider.create(store, factory, extras)[DeviceViewModel::class] as DeviceViewModel
            }
            4 -> run {
                val mirrorFragment = localTarget as MirrorFragment
                (mirrorFragment.getContext())?.let {
                    it.startActivity(Intent(it, MirrorActivity::class.java))
                }
                ActionScheduler.completeAction("MirrorActivity")
                Unit
            }
            5 -> run {
                val fragmentSetting: Fragment = localTarget as FragmentSetting
                // A missing activity or window skips the colour change; the colour is resolved
                // with no theme.
                fragmentSetting.getActivity()?.getWindow()?.setNavigationBarColor(fragmentSetting.getResources().getColor(R.color.color_ff_6C6C71, null))
                Unit
            }
            6 -> {
                val infraredRemoteTestActivity = localTarget as InfraredRemoteTestActivity
                val store = infraredRemoteTestActivity.viewModelStore
                val factory = infraredRemoteTestActivity.defaultViewModelProviderFactory
                val extras = infraredRemoteTestActivity.defaultViewModelCreationExtras
                // Same lookup as type 3, scoped to the activity's own store and returning
                // ConnectViewModel.
                ViewModelProvider.create(store, factory, extras)[ConnectViewModel::class] as ConnectViewModel
            }
            else -> {
                val settingActivity = localTarget as SettingActivity
                val store = settingActivity.viewModelStore
                val factory = settingActivity.defaultViewModelProviderFactory
                val extras = settingActivity.defaultViewModelCreationExtras
                ViewModelProvider.create(store, factory, extras)[ElapsedTimeViewModel::class] as ElapsedTimeViewModel
            }
        }
    }
}
