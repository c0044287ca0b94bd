/*
 * Builds one deferred action from an integer type code and a target, casting the target on invoke
 * to the class that type needs. Type 0 is the forward-scroll test behind
 * ScrollState.canScrollForward. The other types read node or snapshot state, trigger screen
 * actions, fetch a ConnectViewModel or call a stored callback. Any code above 11 returns an
 * iterator over the target array.
 */
package action

import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.Modifier.Node as ScrollHandlerNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState as MutableValueState
import androidx.compose.runtime.snapshots.SnapshotMutableState
import kotlin.Function1 as ResultCallback2
import app.discovery.TvRemoteClient
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper
import app.dispatch2.DispatchTask
import com.dalvevan.universal.remote.customView.MiniPlayerView
import com.dalvevan.universal.remote.databinding.ActivityCastVideoBinding
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import remote.viewmodel.ConnectViewModel

class ViewModelAction(val target: Any?, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val localTarget = target
        return when (type) {
            0 -> {
                // True while the value is below maxPosition: a value of 5 with a bound of 10 gives
                // true, and 10 with 10 gives false.
                val scrollState = localTarget as ScrollState
                (scrollState.lengthState as MutableIntState).intValue < scrollState.maxPosition
            }
            // The target is a Compose Modifier.Node, and the result is its attachment flag.
            1 -> (localTarget as ScrollHandlerNode).isAttached
            2 -> {
                // A null target gives null; a non-null state whose value is not a List fails with
                // ClassCastException.
                val state: MutableValueState<Any?>? = localTarget as SnapshotMutableState<Any?>?
                if (state != null) state.value as List<*> else null
            }
            3 -> (localTarget as androidx.compose.runtime.OooO0O0_2).Oooo0oO()
            // The Android TV remote client's pairing thread, created lazily by the client.
            4 -> (localTarget as TvRemoteClient).PairingThread()
            5 -> {
                // The mini player's hide routine: it slides out and is then set GONE.
                DispatchTask(localTarget as MiniPlayerView, 11).run()
                Unit
            }
            6 -> {
                val bannerWrapper: LoadingAnimationWrapper =
                    ((localTarget as CastVideoActivity).binding as ActivityCastVideoBinding).bannerWrapper
                // Stops the loading animation of the cast video screen's banner wrapper.
                bannerWrapper.stopAnimation()
                Unit
            }
            7 -> {
                val activity = localTarget as IRRemoteActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // Resolves ConnectViewModel from the activity's own store, default factory and
                // default creation extras; type 9 does the same for SelectZalvaTecActivity.
                ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ConnectViewModel::class] as ConnectViewModel
            }
            8 -> {
                (localTarget as SaveRemoteActivity).saveAndFinish()
                Unit
            }
            9 -> {
                val activity = localTarget as SelectZalvaTecActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ConnectViewModel::class] as ConnectViewModel
            }
            10 -> {
                (localTarget as Function0<*>).invoke()
                Unit
            }
            11 -> {
                (localTarget as ResultCallback2<Boolean, Any?>).invoke(false)
                Unit
            }
            else -> (localTarget as Array<*>).iterator()
        }
    }
}
