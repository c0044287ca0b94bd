/*
 * Exposes a single check of whether something is currently active.
 */
package app.compose.runtime

interface Checkable {

    fun isActive(): Boolean
}
