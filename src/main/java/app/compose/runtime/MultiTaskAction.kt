/*
 * Packs three unrelated two-argument callbacks into one function object, with mode choosing which
 * one runs and receiver supplying its context. Mode 0 registers a listener or node with a tracker,
 * mode 1 answers a connect dialog for a remote device, and any other mode searches text for the
 * earliest of several keys. Each branch casts p1, p2 and receiver to the types it expects, so a
 * mismatched argument throws ClassCastException.
 */
package app.compose.runtime

import androidx.compose.runtime.OooO0o_2
import app.device.task.UniversalDeviceControl
import app.functional.ListenerTracker
import app.infrared.load.DeviceManager
import app.ui2.UniversalNotifyDialog
import collection.ObjectSets
import com.dalvevan.universal.remote.ui.ConnectActivity
import device.DeviceEvent
import device.RemoteDevice
import remote.viewmodel.DeviceRepository

class MultiTaskAction(@JvmField val receiver: Any, @JvmField val mode: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> run {
                // The cast only checks the type; the integer itself is not used afterwards.
                p1 as Int
                val tracker = receiver as ListenerTracker
                // The three type checks are independent, so an object implementing several of
                // these types is handled by each matching branch in turn.
                if (p2 is StateListener) {
                    var listenerSet = tracker.listenerSet
                    // The listener set is created on the first listener and then kept on the
                    // tracker for later calls.
                    if (listenerSet == null) {
                        listenerSet = ObjectSets.newSet()
                        tracker.listenerSet = listenerSet
                    }
                    listenerSet.add(p2)
                    tracker.pending.add(p2)
                }
                if (p2 is ReleasableNode) {
                    tracker.releaseNode(p2)
                }
                if (p2 is OooO0o_2) {
                    p2.OooO0Oo()
                }
                Unit
            }
            1 -> run {
                p1 as UniversalNotifyDialog.CommandType
                ConnectActivity.amazonShown
                // Sends the pair key on OK, otherwise disconnects the device.
                if (p2 is RemoteDevice) {
                    val connectActivity = receiver as ConnectActivity
                    if (p1 == UniversalNotifyDialog.CommandType.OK) {
                        val deviceRepo: DeviceRepository = connectActivity.viewModel
                        val device = p2
                        val pairDialog = connectActivity.pairDialog
                        // An absent pair dialog or a null key sends an empty string as the pair
                        // key.
                        val str = pairDialog?.getPairKey() ?: ""
                        UniversalDeviceControl.listeners
                        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, str)
                    } else {
                        val deviceRepo = connectActivity.viewModel
                        val device = p2
                        UniversalDeviceControl.listeners
                        DeviceManager.disconnectDevice(device)
                    }
                    Unit
                } else Unit
            }
            else -> run {
                // Finds the first key occurring at or after the start index and
                // returns its index together with the key's length.
                val input = p1 as CharSequence
                var startIndex = p2 as Int
                val keys = receiver as List<*>
                val size = keys.size
                val match: Pair<Int, String>?
                if (size == 1) {
                    val key = keys.single() as String
                    val index = input.indexOf(key, startIndex, false)
                    match = if (index >= 0) {
                        Pair(index, key)
                    } else null
                } else {
                    // Negative start positions are clamped to 0 before scanning.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    // The range runs through input.length inclusive with step 1, so the loop ends
                    // once startIndex reaches the end of the text; a start beyond the length skips
                    // the loop and leaves the result null.
                    val progression: IntProgression = IntRange(startIndex, input.length)
                    val step = progression.step
                    val end = progression.last
                    var found: Pair<Int, String>? = null
                    if (input is String) {
                        if ((step > 0) && (startIndex <= end) || ((step < 0) && (end <= startIndex))) {
                            while (true) {
                                // At each position keys are tried in list order, so the earlier
                                // key wins a tie: keys ["ab", "abc"] on "abcd" from 0 give (0, 2).
                                val key = keys.firstOrNull { candidate ->
                                    val s = candidate as String
                                    s.regionMatches(0, input, startIndex, s.length, false)
                                } as String?
                                if (key != null) {
                                    found = Pair(startIndex, key)
                                    break
                                }
                                if (startIndex == end) break
                                startIndex += step
                            }
                        }
                    } else {
                        // Same scan as the String branch, applied to any other CharSequence.
                        if ((step > 0) && (startIndex <= end) || ((step < 0) && (end <= startIndex))) {
                            while (true) {
                                val key2 = keys.firstOrNull { candidate ->
                                    val s = candidate as String
                                    s.regionMatches(0, input, startIndex, s.length, false)
                                } as String?
                                if (key2 != null) {
                                    found = Pair(startIndex, key2)
                                    break
                                }
                                if (startIndex == end) break
                                startIndex += step
                            }
                        }
                    }
                    match = found
                }
                // Returns the match position and the key length, or null; for input "a+b", keys
                // ["+", "-"] and start 0 the result is (1, 1).
                if (match != null) {
                    Pair(match.first, match.second.length)
                } else null
            }
        }
    }
}
