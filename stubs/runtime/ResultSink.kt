// Stand-in for a runtime's receiver of one produced value.
package runtime

fun interface ResultSink {
    fun accept(value: Any?)
}
