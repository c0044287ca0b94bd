// Stand-in for a Media3 internal (R8-renamed, not served under this name): a media-source event dispatcher and the listener record it walks.
package androidx.media3.exoplayer.source

class OooO_2 {
    class OooO00o_2(@JvmField val OooO00o: Int, @JvmField val OooO0O0: OooO0oo_2.OooO0O0_2?)

    fun Oooo(windowIndex: Int, periodId: OooO0oo_2.OooO0O0_2?, data: MediaLoadData) {}
}
