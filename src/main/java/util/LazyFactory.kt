package util

/** A value computed on first use and then kept (the initializer runs once, thread-safely). */
typealias LazyValue<T> = Lazy<T>

object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)

    @JvmStatic
    fun <T> quickLazy(initializer: () -> T): LazyValue<T> = lazy(initializer)

    /** Spreads a hash code's bits so that hash tables with power-of-two sizes use all of them. */
    @JvmStatic
    fun hash(o: Any?): Int = 0x1b873593 * Integer.rotateLeft((o?.hashCode() ?: 0) * -0x3361d2af, 15)
}
