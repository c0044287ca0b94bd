/*
 * Dispatches on kind among three unrelated callbacks. Kind 0 launches a coroutine on the owning
 * node's scope with the two floats and returns true at once. Kind 1 maps the low 32 bits of a
 * packed value through the owner and repacks the result. Any other kind handles the outcome of a
 * play request: it closes the response, and it reports the device identified by the owner string
 * as disconnected after an unauthorized reply or a non-timeout failure.
 */
package app.callbacks

import OooOoO0.o0OOO0o_2
import OooOoO0.o0ooOOo_2
import android.util.Log
import device.ConnectionState
import device.DeviceEvent2
import app.firetv.remote.RemoteCommands
import java.io.IOException
import java.net.SocketTimeoutException

class RemotePlayCallback(
    val owner: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (kind) {
            0 -> {
                val f = obj as Float
                val f2 = obj2 as Float
                val node = owner as o0ooOOo_2
                o.OooO0o0_2.OooO0O0(
                    node.o0000Oo0(),
                    null,
                    o0OOO0o_2(node, f, f2, null),
                    3
                )
                // Returns true without waiting for the launched coroutine.
                return true
            }
            1 -> {
                // Only the low 32 bits are kept, so a packed value of 0x000000050000000A yields 10
                // before it is passed to the owner.
                val j = (obj as o0000O0.OooOO0_2).OooO00o and 4294967295L
                val i = (owner as OoooOo0.OooO0OO_2.OooO0O0_2).OooO00o(j.toInt())
                // Aligned value goes into the low 32 bits, the high 32 bits stay 0
                return o0000O0.OooO0oo_2((i.toLong() and 4294967295L) or 0L)
            }
            else -> {
                val response = obj as okhttp3.Response?
                val iOException = obj2 as IOException?
                val handlerThread = RemoteCommands.remoteThread
                val str = owner as String?

                if (response != null) {
                    if (response.isSuccessful) {
                        response.close()
                    } else {
                        // Other failure codes are only closed, with no status change.
                        if (response.code == 403) {
                            val asResponseBody = response.body
                            if (asResponseBody != null) {
                                // Reading the body here consumes it, and the match on
                                // "unauthorized" ignores case.
                                val discoveryAuthResult = asResponseBody.string()
                                if (discoveryAuthResult != null && discoveryAuthResult.contains("unauthorized", true)) {
                                    RemoteCommands.notifyStatus(
                                        str,
                                        DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                                        ConnectionState.DISCONNECTED,
                                        null
                                    )
                                }
                            }
                        }
                        // Closes the response on every path where response.isSuccessful is false,
                        // including after the body was read.
                        response.close()
                    }
                } else {
                    // A timeout alone does not mark the device as disconnected
                    if (iOException !is SocketTimeoutException) {
                        RemoteCommands.notifyStatus(
                            str,
                            DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                            ConnectionState.DISCONNECTED,
                            null
                        )
                    }
                    // Logged on every path without a response, timeouts included.
                    Log.e("HttpsRemoteController", "sendPlay failed!", iOException)
                }
                return Unit
            }
        }
    }
}
