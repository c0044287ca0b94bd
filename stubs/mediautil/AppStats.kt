// Stand-in for a library's counter (obfuscated, not served under this name): a count that is read and reported.
package mediautil

class AppStats {
    private var count = 0
    fun increment() { count++ }
    fun getCount(): Int = count
}
