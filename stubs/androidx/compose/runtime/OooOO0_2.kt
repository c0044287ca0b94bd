// Stand-in for the compose runtime's R8-renamed int-state factory; hands on to the served mutableIntStateOf.
package androidx.compose.runtime

object OooOO0_2 {
    @JvmStatic
    fun OooO00o(value: Int): MutableIntState = mutableIntStateOf(value)
}
