/*
 * A read-only Set extended with two add operations whose results are PersistentSet values.
 */
package app.collections

import app.compose.runtime.StateRegistry
import collections.persistent.PersistentSet

interface ElementSet<E : Any> : Set<E> {
    public fun add(element: @UnsafeVariance E): PersistentSet<E>

    public fun addWithModifier(element: StateRegistry.Entry): PersistentSet<E>
}
