// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a media controller that can be released.
package androidx.media3.session

class OooO_2 {
    var released: Boolean = false
    fun OooO() {
        released = true
    }
}
