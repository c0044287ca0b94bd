// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a session-wide flag.
package androidx.media3.session

object OooOo0_2 {
    @JvmField var OooOooO: Boolean = false
    @JvmField val OooOo0o: Any = Any()
}
