// Stand-in for a Media3 internal (R8-renamed, not served under this name): the media-source holder and its period id.
package androidx.media3.exoplayer.source

class OooO0oo_2 {
    class OooO0O0_2
}
