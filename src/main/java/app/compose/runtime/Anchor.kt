/*
 * Wraps a mutable integer location, where Int.MIN_VALUE marks the anchor as invalid; toString
 * appends the location to the default object text.
 */
package app.compose.runtime

class Anchor(location: Int) {
    var location: Int = location

    val valid: Boolean
        get() = location != Int.MIN_VALUE

    override fun toString(): String {
        return "${super.toString()}{ location = ${location} }"
    }
}
