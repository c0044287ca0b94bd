// Stand-in for Media3's session binder (an R8-renamed internal, not served under this name): takes a controller's repeat-mode request; without a connected session it goes nowhere.
package androidx.media3.session

import android.os.RemoteException

open class OooO0o0_2 {
    @Throws(RemoteException::class)
    open fun o0Oo0oo(controller: Any?, repeatMode: Int) {}
}
