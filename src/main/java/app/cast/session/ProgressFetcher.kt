/*
 * Holds the state for polling cast playback progress: the session, an optional listener, a running
 * flag, a background-priority HandlerThread named from the current time, and one ProgressTask
 * bound to this instance.
 */
package app.cast.session

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import text.Messages as EmptyListFactory
import app.dispatch.ActionRunnable

class ProgressFetcher constructor(cast: ConnectSdkSession, playCallback: CastPlaybackListener?) {
    val callback: CastPlaybackListener?
    val controller: ConnectSdkSession
    var handler: Handler? = null
    var running = false
    val thread = HandlerThread(EmptyListFactory.concat(System.currentTimeMillis(),"ProgressFetcher_"),
        Process.THREAD_PRIORITY_BACKGROUND)
    val progressTask = ProgressTask(this)


    fun startFetching() {
        running = true
        // The flag is set before the thread starts, so code on that thread sees running as true
        // from its first step.
        Thread(ActionRunnable(this, 9)).start()
    }

    init {
        callback = playCallback
        controller = cast
    }

}
