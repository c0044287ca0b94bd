package animatable

import animation.PropertyAnimation

/** A property given as keyframes, and the animation that plays them. */
interface AnimatedProperty {
    fun isConstant(): Boolean
    fun keyframeList(): MutableList<*>
    fun toAnimation(): PropertyAnimation
}
