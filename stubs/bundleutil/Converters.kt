// Stand-in for a library's one-way value converter interface.
package bundleutil

object Converters {
    fun interface Converter<I, O> {
        fun apply(input: I): O
    }
}
