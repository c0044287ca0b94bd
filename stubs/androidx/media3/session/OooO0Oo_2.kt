// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a controller's callback, known by its binder.
package androidx.media3.session

interface OooO0Oo_2 {
    fun asBinder(): Any?
}
