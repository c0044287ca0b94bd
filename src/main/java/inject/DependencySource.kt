package inject

/** Where a dependency is taken from when a provider needs it. */
interface DependencySource {
    fun get(): Any
}
