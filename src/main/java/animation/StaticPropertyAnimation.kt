package animation

/** The animation of a property whose one keyframe is constant: it keeps that value. */
class StaticPropertyAnimation(keyframes: List<*>) : PropertyAnimation(keyframes)
