package util

/** A value computed on first use and then kept (the initializer runs once, thread-safely). */
typealias LazyValue<T> = Lazy<T>

object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)

    @JvmStatic
    fun <T> quickLazy(initializer: () -> T): LazyValue<T> = lazy(initializer)
}
