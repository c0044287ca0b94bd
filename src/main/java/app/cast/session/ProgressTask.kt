/*
 * Posts progress work to the main thread and turns position replies into listener calls;
 * PositionCallback reads the fetcher's running flag, callback and controller id each time a
 * position arrives.
 */
package app.cast.session

import com.applovin.impl.o00Oo0_2
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import app.util6.MainThreadRunner

class ProgressTask : Runnable {
    val fetcher: ProgressFetcher

    constructor(progressFetcher: ProgressFetcher) {
        fetcher = progressFetcher
    }

     override fun run() {
         MainThreadRunner.runOnMainThread(o00Oo0_2(9, fetcher, this))
     }

    class PositionCallback(private val controller: ProgressFetcher): MediaControl.PositionListener {

         override fun onSuccess(value: Long?) {
            val l = value
            controller.let {
                if (!it.running) {
                    // A null position is reported as 0, and the third argument is always 0.
                    if (it.callback != null) it.callback.onPlayProgress(it.controller.id, l ?: 0L, 0)
                }
            }
        }

         /**
          * Errors are ignored, so a failed position query produces no callback.
          */
         override fun onError(error: ServiceCommandError?) {
        }

    }
}
