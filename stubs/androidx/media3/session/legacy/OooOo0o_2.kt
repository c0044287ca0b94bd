// Stand-in for a Media3 legacy-session internal (R8-renamed, not served under this name): a remote user record (package, pid, uid).
package androidx.media3.session.legacy

class OooOo0o_2 {
    class OooO0o0_2(@JvmField val packageName: String, @JvmField val pid: Int, @JvmField val uid: Int)
}
