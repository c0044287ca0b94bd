// Stand-in for an SDK component (obfuscated, not served under this name): something a callback tells to refresh.
package components

fun interface Component {
    fun refresh()
}
