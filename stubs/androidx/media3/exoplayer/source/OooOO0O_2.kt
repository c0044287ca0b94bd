// Stand-in for a Media3 internal (R8-renamed, not served under this name): a media source whose pending work is released.
package androidx.media3.exoplayer.source

class OooOO0O_2 {
    var released: Boolean = false

    /** Set once the source has been prepared. */
    @JvmField var OooooO0: Boolean = false

    fun OooOOO0() {
        released = true
    }
}
