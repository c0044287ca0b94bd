// Stand-in for a Media3 DRM internal (R8-renamed, not served under this name): a DRM session manager that is told when a key request finished.
package androidx.media3.exoplayer.drm

class OooO00o_2 {
    /** A finished key request: its session id and response. */
    class OooO00o_3(@JvmField val OooO00o: Any?, @JvmField val OooO0O0: Any?)

    /** Hands the key response to the session; no DRM session is open here. */
    fun OoooO0O(sessionId: Any?, response: Any?) {}
}
