// Stand-in for a crash reporter's thread record (obfuscated, not served here): a thread's name, importance and stack frames, read from a crash report's JSON.
package crashreport

class ThreadReport(val name: String?, val importance: Int, val frames: List<*>) {
    class Builder(@Suppress("UNUSED_PARAMETER") flags: Int) {
        private var name: String? = null
        private var importance: Int = 0
        private var frames: List<*> = emptyList<Any?>()

        fun setName(value: String): Builder = apply { name = value }

        fun setImportance(value: Int): Builder = apply { importance = value }

        fun setFrames(value: List<*>): Builder = apply { frames = value }

        fun build(): ThreadReport = ThreadReport(name, importance, frames)
    }
}
