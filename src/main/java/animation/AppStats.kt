/*
 * Exposes lookup of a FloatInterpolator by integer index, through the index operator.
 */
package animation

interface AppStats {
    operator fun get(i: Int): FloatInterpolator
}
