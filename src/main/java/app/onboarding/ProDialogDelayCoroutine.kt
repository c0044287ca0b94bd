/*
 * Sets the state to false, suspends for 3000 ms, then sets it back to true.
 */
package app.onboarding

import androidx.compose.runtime.MutableState as MutableValueState
import kotlinx.coroutines.delay

class ProDialogDelayCoroutine(private val visibilityState: MutableValueState<Boolean>) {

    suspend fun run() {
        visibilityState.value = false
        delay(3000L)
        visibilityState.value = true
    }
}
