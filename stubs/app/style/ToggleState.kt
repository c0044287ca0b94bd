// Stand-in for a UI toolkit's text motion record (R8-merged internals, not public): a level and whether it is active.
package app.style

class ToggleState(@JvmField val value: Int, @JvmField val isActive: Boolean) {
    class Level(@JvmField val value: Int)
}
