/*
 * Declares a LifecycleOwner that also exposes a SavedStateRegistry to its callers.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner : LifecycleOwner {

    // もの（オーナー）に対する保管場所を指し示している。
    val savedStateRegistry: SavedStateRegistry

}
