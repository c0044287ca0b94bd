/*
 * Implements a two-argument callback dispatched on kind. It covers a value filter, composable
 * content rendering, forwarding changed states to a recompose controller, and handling the result
 * of an HTTP key send. The recompose branch collects changed objects under the controller's lock
 * and resumes a waiting continuation only after the lock is released. The HTTP branch marks a
 * device disconnected on non-timeout failures and on 403 responses that mention unauthorized, and
 * it closes every response it receives. Kinds above 2 and negative kinds all take the HTTP branch.
 */
package app.actions

import device.DeviceEvent2
import android.os.HandlerThread
import android.util.Log
import androidx.compose.runtime.Composer
import kotlin.Function2 as BiCallback
import coroutines.Resumable
import device.ConnectionState
import filters.FilterUtils
import app.util3.Filterable
import flags.ChangedFlags
import okhttp3.Response as HttpResponse
import java.io.IOException
import java.net.SocketTimeoutException
import app.firetv.remote.RemoteCommands
import runtime.RecomposeController
import scopes.SaveScope
import snapshots.StateSnapshot
import snapshots.TrackedState
import collections.SetWrapper

class DispatchFunction2(target: Any?, @JvmField val kind: Int) : BiCallback<Any?, Any?, Any?> {
    @JvmField
    val target: Any? = target

    // Content callbacks always run as kind 1, whatever kind is passed.
    constructor(content: ComposableContent?, unused: Int) : this(content as Any?, 1)

    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val scope = p0 as SaveScope?
                val longValue = p1 as Long
                val l: Long = longValue
                // The long passes through only when the filter accepts it, otherwise the result is
                // null; p0 must still be a SaveScope or null.
                return if (FilterUtils.accepts(this.target as Filterable?, l)) longValue else null
            }
            1 -> {
                val composer = p0 as Composer?
                val changed = ChangedFlags.update(1)
                (this.target as ComposableContent).render(composer, changed)
                return Unit
            }
            2 -> {
                val controller = this.target as RecomposeController
                val changedSet = p0 as Set<*>?
                val snapshot = p1 as StateSnapshot?
                var continuation: Any? = null
                synchronized(controller.stateLock) {
                    // Changes are recorded only when the state is Idle or later in the enum order;
                    // in earlier states they are dropped and nothing is resumed.
                    if ((controller.stateFlow.value as RecomposeController.State).compareTo(RecomposeController.State.Idle) >= 0) {
                        val pending = controller.pendingChanges
                        // A SetWrapper's backing set is scanned directly through its slot arrays
                        // instead of through an iterator.
                        if (changedSet is SetWrapper) {
                            val backing = changedSet.backingSet
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // For example, a metadata array of size 3 gives lastIndex 1 and scans
                            // words 0 and 1, while sizes 0 and 1 scan nothing.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // Each metadata word covers eight slots; skip words without any full slot.
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // For words before lastIndex, (index - lastIndex).inv() is
                                        // non-negative, so ushr 31 yields 0 and count is 8. On the
                                        // word at lastIndex it is -1, so ushr 31 yields 1 and
                                        // count is 7.
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A slot byte below 128 (high bit clear) marks an
                                            // occupied slot, whose element sits at index*8 + j.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(index shl 3) + j]
                                                // Plain objects are always queued, while
                                                // TrackedState objects are queued only when flag 1
                                                // is set.
                                                if (element !is TrackedState || element.hasFlag(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A count below 8 happens only on the word at lastIndex,
                                        // so the scan ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // Any other set is iterated normally with the same filter; a null set
                            // throws here.
                            for (element in changedSet!!) {
                                if (element is TrackedState && !element.hasFlag(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        // The continuation is fetched inside the lock but resumed outside it, so
                        // resumed code never runs while stateLock is held.
                        continuation = controller.nextContinuation()
                    }
                }
                if (continuation != null) {
                    (continuation as Resumable).resumeWith(Unit)
                }
                return Unit
            }
            else -> {
                val response = p0 as HttpResponse?
                val error = p1 as IOException?
                val handlerThread: HandlerThread = RemoteCommands.remoteThread
                val device = this.target as String?
                if (response == null) {
                    // A timeout leaves the device status alone; every other failure, including a
                    // null error, marks the device disconnected.
                    if (error !is SocketTimeoutException) {
                        // A null device id is reported as an empty string.
                        RemoteCommands.notifyStatus(device ?: "", DeviceEvent2.DeviceEventType.DEVICE_STATUS, ConnectionState.DISCONNECTED, null)
                    }
                    Log.e("HttpsRemoteController", "sendKey failed!", error)
                    return Unit
                } else {
                    val successful = response.isSuccessful
                    val code = response.code
                    if (successful) {
                        response.close()
                        return Unit
                    } else {
                        // Only a 403 whose body contains unauthorized, in any letter case, marks
                        // the device disconnected; other error codes are simply closed.
                        if (code == 403) {
                            val body = response.body
                            if (body != null) {
                                val text = body.string()
                                if (text != null && text.contains("unauthorized", ignoreCase = true)) {
                                    RemoteCommands.notifyStatus(device ?: "", DeviceEvent2.DeviceEventType.DEVICE_STATUS, ConnectionState.DISCONNECTED, null)
                                }
                            }
                        }
                        response.close()
                        return Unit
                    }
                }
            }
        }
    }
}
