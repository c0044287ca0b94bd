/*
 * Wraps a single String as a ComposerCore annotation whose equality, hash and text form depend
 * only on that string. MixedFunction uses it for HEADER items.
 */
package app.ads

import app.compose.runtime.StringBuilderUtils

class StringAnnotation(@JvmField val value: String) : ComposerCore.Annotation {
    override fun equals(other: Any?): Boolean {
        if (other is StringAnnotation) {
            val otherValue = other.value
            if (value == otherValue) {
                return true
            }
        }
        return false
    }

    /**
     * The hash uses only value, matching equals, so equal annotations hash alike.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = StringBuilderUtils.appendWithSuffix(
        StringBuilder("StringAnnotation(value="), value, ')'
    )
}
