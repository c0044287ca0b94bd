// Stand-in for Firebase Crashlytics' deferred native-component proxy (obfuscated, not served): holds the component once it is available.
package o0Oo0ooO

import java.util.concurrent.atomic.AtomicReference

class OooO0OO_2 {
    @JvmField
    val OooO0O0: AtomicReference<OooO00o_2?> = AtomicReference(null)
}
