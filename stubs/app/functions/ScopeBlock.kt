// Stand-in for the UI toolkit's scroll block: runs with a scroll-by function.
package app.functions

fun interface ScopeBlock {
    suspend fun run(scrollBy: (Float) -> Float)
}
