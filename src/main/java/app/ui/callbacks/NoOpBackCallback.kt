/*
 * Stays enabled and swallows every back press without acting on it.
 */
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback

class NoOpBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
