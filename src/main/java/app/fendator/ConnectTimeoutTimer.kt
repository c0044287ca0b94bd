/*
 * Fires once after five seconds, since interval equals total, then posts a TaskRunnable with HT 14
 * on the UI thread.
 */
package app.fendator

import app.dispatch.TaskRunnable

import android.os.CountDownTimer

import com.connectsdk.core.Util

class ConnectTimeoutTimer(val owner: FendaTorSession) :
        CountDownTimer(5000L, 5000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        Util.runOnUI(TaskRunnable(type = owner.service, HT = 14))
    }
}
