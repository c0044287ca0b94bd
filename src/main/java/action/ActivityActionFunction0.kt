/*
 * Runs one of several fixed actions, chosen by an integer kind code, against a single stored
 * target wherever a no-argument function is expected. Each branch casts the target to the type
 * that kind needs, so a mismatched pair fails with ClassCastException. The branches fire a click,
 * copy a config value into a node, report whether a text field is idle, create a banner, reload or
 * run a back action, or fetch a view model scoped to the target's own store.
 */
package action

import androidx.lifecycle.ViewModelProvider
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.GridItemFragment
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import nodes.LocalReader
import text.TextFieldNode
import app.consent.UiUtils
import remote.viewmodel.VideoViewModel
import remote.viewmodel.DeviceViewModel2 as RemoteViewModel
import viewmodels.SharedViewModel

/**
 * The kind is fixed at construction, so one instance always runs the same branch on the same
 * target.
 */
class ActivityActionFunction0(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val o = target
        when (kind) {
            0 -> {
                (o as ClickableBaseNode).onClick.invoke()
                return true
            }
            1 -> {
                val localConfig = ConfigLocals.localConfig
                val node = o as ConfigConsumerNode
                // A missing local value leaves both config and configValue null.
                val config = LocalReader.currentValueOf(node, localConfig) as NodeConfig?
                node.config = config
                node.configValue = config?.value()
                return Unit
            }
            2 -> {
                val fieldState = (o as TextFieldNode).fieldState
                var busy: Boolean
                // The field is busy when the content status is pending, or when a handler exists
                // and reports busy; a non-pending status with a null handler gives busy false, so
                // the branch returns true.
                if (!fieldState.content.status.isPending()) {
                    val handler = fieldState.handler
                    busy = false
                    if (handler != null && handler.isBusy()) {
                        busy = true
                    }
                } else {
                    busy = true
                }
                return !busy
            }
            3 -> {
                val activity = o as CastVideoActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // ViewModelProvider returns the instance this activity's store already holds for
                // the class, and creates it only on the first request.
                return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[VideoViewModel::class]
            }
            4 -> {
                val screen = o as RemoteFragment
                val viewModelStore = screen.viewModelStore
                val defaultViewModelProviderFactory = screen.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = screen.defaultViewModelCreationExtras
                // The view model is scoped to the fragment's own store rather than its activity's,
                // so it is shared only through this fragment.
                return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[RemoteViewModel::class] as RemoteViewModel
            }
            5 -> return GridItemFragment.BannerViewHolder.createBanner(o as GridItemFragment.BannerViewHolder)
            6 -> {
                (o as MediaBrowseActivity).mediaViewModel().reload()
                return Unit
            }
            7 -> {
                val activity = o as MirrorActivity
                // After the home or remote centre screen opens, the mirror screen's back action runs.
                UiUtils.runWith(activity) { MirrorActivity.getOnBackPressedCallback(activity) }
                return Unit
            }
            else -> {
                val activity = o as OnboardingActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[SharedViewModel::class] as SharedViewModel
            }
        }
    }
}
