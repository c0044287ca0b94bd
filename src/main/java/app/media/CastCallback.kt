/*
 * Implements several callback interfaces in one class. Which one runs depends on the interface
 * method called and, for parse results, on mode, and item and key are cast to whatever that path
 * expects. As a parse-result consumer it hands the result to one of two parsers, and as a checked
 * function it combines item and key through CheckedFunctionUtils. As a listener-set event it
 * reports a volume change to a Player.Listener. As a Fire TV play listener it waits on the future,
 * decides success, logs the cast start and tells the cast controller the outcome.
 */
package app.media

import android.util.Log
import app.actions.CastHelper
import app.firetv.FireTvManager
import app.firetv.FireTvSession
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.Ad
import com.smaato.sdk.video.vast.parser.AdParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.VideoClicksParser
import androidx.media3.common.util.ListenerSet
import java.util.concurrent.Future
import media.cast.MediaSession2
import androidx.media3.common.Player
import remote.common.media.MediaItem

class CastCallback(
    val mode: Int,
    val item: Any,
    val key: Any
) : ListenerSet.Event<Any>, RemoteMediaPlayer.FutureListener<Void>, CheckedFunction<Any, Any>, NonNullConsumer<Any> {
    /**
     * Constructor for the play path: it fixes mode to 1 and stores the MediaItem and String key,
     * which futureIsNow later casts back to those types.
     */
    constructor(session: FireTvSession, item: MediaItem, key: String) : this(1, item, key)

    override fun accept(result: Any) {
        val parsed = result as ParseResult<*>
        // Mode 3 treats item as an Ad.Builder, while every other mode, including 1, treats item as
        // a List, so a mismatched mode fails with ClassCastException.
        when (mode) {
            3 -> AdParser.OooO00o(item as Ad.Builder, key as List<*>, parsed)
            else -> VideoClicksParser.OooO0o0(item as List<*>, key as List<*>, parsed)
        }
    }

    override fun apply(x: Any): Any = CheckedFunctionUtils.OooO0O0(item as CheckedFunction<Any, Any>, key as CheckedFunction<Any, Any>, x)
    override fun invoke(p1: Any) {
        val callback = p1 as Player.Listener
        val state = item as androidx.media3.session.OooOoO0_2
        callback.onDeviceVolumeChanged(key as Int, state.OooOo00)
    }

    /**
     * The future carries no value: get() only blocks until the remote play call ends and rethrows
     * its failure, and a null future counts as success.
     */
    override fun futureIsNow(future: Future<Void>?) {
        var success = true
        try {
            future?.get()
        } catch (e: Exception) {
            // Every failure is logged and passed to handleServerBusy before success is decided, so
            // even failures later counted as success go through busy handling.
            FireTvManager.logRemoteServiceError("play()", e)
            FireTvManager.handleServerBusy(e)
            // these permission errors still count as a successful play
            success = (e.cause?.cause?.message?.contains("android.permission.INTERACT_ACROSS_USERS_FULL", false) == true) ||
                    (e.cause?.cause?.message?.contains("ACCESS_HDMI_SERVICE_ADVANCED", false) == true)
        }
        if (success) {
            Log.i("CastFireOSImpl", "play success")
            // serverBusyCount is reset only on success, so failed plays leave it as
            // handleServerBusy set it.
            FireTvManager.serverBusyCount = 0
        }
        CastHelper.logCastStart(item as MediaItem, success)
        // The controller hears the outcome in both cases, and only a successful play is followed
        // by a BUFFERING status for the same key.
        FireTvManager.castController?.onPlayStarted(key as String, item, success)
        if (success) {
            FireTvManager.castController?.onPlayStatusUpdate(key, MediaSession2.PlaybackState.BUFFERING)
        }
    }
}
