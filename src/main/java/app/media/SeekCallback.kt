/*
 * Handles seek completion for a fixed position in two ways. A session callback writes the
 * position, as an Int, into an object reached through key. A Fire TV future listener waits for the
 * remote seek and reports it to the cast controller.
 */
package app.media

import android.util.Log
import app.firetv.FireTvManager
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import java.util.concurrent.Future

class SeekCallback(val key: Any, val position: Long) : androidx.media3.session.OooOOoo_2.OooO0oO_2, RemoteMediaPlayer.FutureListener<Void> {
    override fun OooO00o(result: androidx.media3.session.OooOOo0_2.OooO0Oo_2) {
        val state = key as androidx.media3.session.OooOOoo_2
        // toInt() keeps only the low 32 bits of the Long position.
        state.OooO0oO.OooOOoo.OooOOo(position.toInt())
    }

    override fun futureIsNow(future: Future<Void>?) {
        var isError = false
        try {
            future?.get()
        } catch (t: Exception) {
            isError = true
            Log.e("CastFireOSImpl", "seek error", t)
        }
        // Reported in both cases; isError is true only when get() threw.
        FireTvManager.castController?.onSeek(key as String, position, isError)
    }
}
