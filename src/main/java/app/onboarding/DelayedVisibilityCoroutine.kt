/*
 * Sets the state to false, suspends for 3000 ms, then sets it to true, so run must be called from
 * a coroutine.
 */
package app.onboarding

import androidx.compose.runtime.MutableState as MutableValueState
import kotlinx.coroutines.delay

class DelayedVisibilityCoroutine(
    private val visibilityState: MutableValueState<Boolean>
) {

    suspend fun run() {
        visibilityState.value = false
        delay(3000L)
        visibilityState.value = true
    }
}
