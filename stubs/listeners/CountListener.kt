// Stand-in for a library's count callback (obfuscated, not served under this name): told a count.
package listeners

fun interface CountListener {
    fun onCount(count: Int)
}
