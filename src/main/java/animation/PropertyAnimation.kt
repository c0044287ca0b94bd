package animation

/** An animation of one property through its keyframes. */
open class PropertyAnimation(val keyframes: List<*>)
