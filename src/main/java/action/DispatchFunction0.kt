/*
 * Runs one of several fixed actions, picked by an integer kind, against a stored target and
 * returns Unit or a computed value. The branches rebuild a clickable node's indication when the
 * provided factory changes, post a text field request, read derived or held state, and flush
 * pending state-change notifications to their observers. Others start or finish screens, fetch the
 * onboarding view model from the activity's store, or resolve the first item of a list. A target
 * of the wrong type for its kind fails at the cast.
 */
package action

import androidx.lifecycle.ViewModelProvider
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import content.ContentItem
import errors.Failures
import holders.ValueOwner
import nodes.LocalReader
import observer.StateObserver
import state.DerivedValue
import text.TextFieldEvent
import text.TextFieldNode
import viewmodels.OnboardingViewModel

/**
 * Kinds 0 to 8 have their own branches, and every other value falls through to the list branch at
 * the end.
 */
class DispatchFunction0(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val localIndication = IndicationLocals.localIndication
                val node = target as ClickableBaseNode
                val indication = LocalReader.currentValueOf(node, localIndication) as IndicationSpec?
                if (indication !is IndicationFactory) {
                    Failures.throwIllegalArgument(
                        "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: "
                            + indication
                    )
                }
                val previous = node.indicationFactory
                val current = indication as IndicationFactory?
                node.indicationFactory = current
                // Nothing is rebuilt on first assignment, when previous is null, or when the same
                // factory is provided again.
                if (previous != null && current != previous) {
                    val indicationNode = node.indicationNode
                    // With lazy creation and no node built yet, nothing happens here; otherwise
                    // any old node is removed from delegation and initializeIndication runs again
                    // so the new factory takes effect.
                    if (indicationNode != null || !node.lazilyCreateIndication) {
                        if (indicationNode != null) {
                            node.undelegate(indicationNode)
                        }
                        node.indicationNode = null
                        node.initializeIndication()
                    }
                }
                return Unit
            }
            1 -> {
                val eventChannel = (target as TextFieldNode).eventChannel
                // A null channel makes this a no-op.
                eventChannel?.post(TextFieldEvent.Request)
                return Unit
            }
            2 -> return (target as DerivedValue).compute()
            3 -> return (target as ValueOwner).state.value
            4 -> {
                val observer = target as StateObserver
                // Keep delivering notifications until no further changes are pending.
                while (true) {
                    // The flag set under the lock stops a second caller, or a nested call from an
                    // onChanged callback, from delivering the same invalidated sets while delivery
                    // is under way; such a caller goes straight to drainChanges.
                    synchronized(observer.lock) {
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val count = scopeMaps.size
                                for (index in 0 until count) {
                                    val scopeMap = content[index] as StateObserver.ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // Each metadata byte below 0x80 marks an occupied element slot.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Every group scans 8 slots except the last. When
                                                // group is below lastIndex the difference is
                                                // negative, its inverse is non-negative and the
                                                // shift gives 0, so 8; when group equals lastIndex
                                                // the inverse is -1 and the shift gives 1, so 7.
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (j in 0 until slotCount) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        val element = elements[(group shl 3) + j]
                                                        scopeMap.onChanged.invoke(element)
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // Only the last group yields fewer than 8 slots, so
                                                // this ends the scan after it.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Clearing after delivery means each invalidated element is
                                    // reported once per pass.
                                    invalidated.clear()
                                }
                            } finally {
                                // Resetting in finally keeps an exception from an onChanged
                                // callback from leaving delivery blocked for later calls.
                                observer.sendingNotifications = false
                            }
                        }
                    }
                    // Another pass runs whenever drainChanges returns true; a false result ends
                    // the loop.
                    if (!observer.drainChanges()) {
                        return Unit
                    }
                }
            }
            5 -> {
                SelectRemoteModeActivity.Launcher.start((target as FragmentMyRemote).context)
                return Unit
            }
            6 -> {
                (target as InfraredRemoteTestActivity).isTesting = false
                return Unit
            }
            7 -> {
                (target as MediaBrowseActivity).finish()
                return Unit
            }
            8 -> {
                val activity = target as OnboardingActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // Returns the OnboardingViewModel already kept in the activity's store, or creates
                // it there on the first request.
                return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[OnboardingViewModel::class] as OnboardingViewModel
            }
            else -> return ((target as List<*>)[0] as ContentItem).resolve()
        }
    }
}
