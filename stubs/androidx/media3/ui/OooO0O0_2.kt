// Stand-in for the media UI library's shrunk track-name helper (name kept): a track sorted by three numbers.
package androidx.media3.ui

class OooO0O0_2 {
    class OooO0O0_3(@JvmField val OooO00o: Int, @JvmField val OooO0OO: Int, @JvmField val OooO0Oo: Int)
}
