/*
 * Clears the listener's isStarting flag three seconds after start; its one-second ticks do
 * nothing.
 */
package app.firetv

import android.os.CountDownTimer

class StartingTimer(val listener: FireTvManager.PlayerStatusListener) : CountDownTimer(3_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        listener.isStarting = false
    }
}
