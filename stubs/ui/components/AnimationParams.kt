// Stand-in for a UI toolkit's animation state record (R8-merged internals, not public): saved as its speed, label and index entries.
package ui.components

class AnimationParams(@JvmField val speed: Float, @JvmField val label: String) {
    class SpeedEntry(@JvmField val speed: Float)
    class LabelEntry(@JvmField val label: String)
    class IndexEntry(@JvmField val index: Int)
}
