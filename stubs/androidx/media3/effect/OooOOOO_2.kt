// Stand-in for a Media3 effect internal (R8-renamed; the effect module is not on the build path): a task of the video frame processing executor.
package androidx.media3.effect

class OooOOOO_2 {
    fun interface OooO00o_2 {
        fun run()
    }
}
