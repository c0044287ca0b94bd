// Stand-in for the UI toolkit's derived state: a value computed from other state.
package state

class DerivedValue(private val calculation: () -> Any?) {
    fun compute(): Any? = calculation()
}
