// Stand-in for the compose runtime's read of provided composition locals.
package app.compose.runtime

fun interface ComposeScope {
    fun get(key: Any): Any?
}
