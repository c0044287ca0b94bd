// Stand-in for a lazily made shared value that callers fetch to start it.
package registry

object ServiceRegistry {
    class Holder {
        private val value by lazy { Any() }

        fun get(): Any = value
    }

    @JvmField
    val holder = Holder()
}
