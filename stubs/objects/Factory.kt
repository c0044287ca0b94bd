// Stand-in for the UI toolkit's no-argument factory interface.
package objects

interface Factory {
    fun construct(): Any
}
