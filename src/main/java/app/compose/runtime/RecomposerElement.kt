/*
 * A coroutine context element with no data, keyed by its companion so it can be looked up with
 * RecomposerElement.Key.
 */
package app.compose.runtime

import kotlin.coroutines.CoroutineContext

class RecomposerElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<RecomposerElement>

    override val key: CoroutineContext.Key<*>
        get() = Key
}
