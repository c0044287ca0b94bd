// Stand-in for a Compose runtime internal (R8-renamed, not served under this name by the runtime): nothing in the app creates one, so its factory has nothing to build and it composes nothing.
package androidx.compose.runtime

class OooO0O0_2 private constructor() {
    fun Oooo0oO(): Any? = null

    fun Ooooo00(content: Any?, locals: Any?, parameter: Any?) {}
}
