// Stand-in for a shrunk compose runtime scope (name kept) that is released when forgotten.
package androidx.compose.runtime

open class OooO0o_2 {
    var released = false

    fun OooO0Oo() {
        released = true
    }
}
