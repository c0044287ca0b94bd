/*
 * Holds a mirror event made of a type and an optional sub-type and parameter. Events are compared
 * and hashed by all three, so equal events can stand for one another in sets and maps.
 */
package mirror.event

import app.mirror2.MirrorEventType

class MirrorEvent(
    val eventType: MirrorEventType,
    val subType: Any?,
    val param: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MirrorEvent) return false

        if (eventType != other.eventType) return false
        if (subType != other.subType) return false
        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        // A null sub-type or parameter hashes as 0. This matches equals, which treats two nulls as
        // equal.
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MirrorEvent(eventType=$eventType, subType=$subType, param=$param)"
    }
}
