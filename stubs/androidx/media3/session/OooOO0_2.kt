// Stand-in for a media3 session controller (an R8-renamed internal, not served under this name): connected while it holds an implementation, which runs on its application looper.
package androidx.media3.session

import android.os.Handler

class OooOO0_2(private val impl: Impl?) {
    /** The controller binder that session requests are sent with. */
    @JvmField var OooO0OO: Any? = null

    /** A request sent to the session binder. */
    fun interface OooO0OO_2 {
        @Throws(android.os.RemoteException::class)
        fun OooO0O0(receiver: OooO0o0_2, repeatMode: Int)
    }

    fun isConnected(): Boolean = impl != null

    fun OooOOOo(): Impl? = impl

    class Impl(@JvmField val OooO0Oo: Handler, @JvmField val OooO0OO: Any?)
}
