// Stand-in for a Media3 session internal (R8-renamed, not served under this name): session-host helpers that controller tasks call.
package androidx.media3.session

object OooOo_2 {
    /** Connects the controller's request to the host; no session runs here. */
    @JvmStatic fun OooO0o(host: sessionhost.SessionHost, info: OooOOo0_2.OooO0o0_2) {}
}
