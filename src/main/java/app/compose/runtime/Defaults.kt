/*
 * Holds the shared default policy kind as a static field.
 */
package app.compose.runtime

import app.functional.PolicyKind

object Defaults {

    @JvmField
    val DEFAULT: PolicyKind = PolicyKind.DEFAULT
}
