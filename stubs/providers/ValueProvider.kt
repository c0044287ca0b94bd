// Stand-in for a library's value provider (obfuscated, not served under this name): reads one value.
package providers

fun interface ValueProvider {
    fun readValue(): Any?
}
