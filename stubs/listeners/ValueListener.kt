// Stand-in for a library's value callback (obfuscated, not served under this name): told one value.
package listeners

fun interface ValueListener {
    fun onValue(value: Any?)
}
