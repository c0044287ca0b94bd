package animation

/** The animation of a property that moves between its keyframes. */
class KeyframedPropertyAnimation(keyframes: List<*>) : PropertyAnimation(keyframes)
