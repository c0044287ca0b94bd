/*
 * Packs many unrelated deferred calls into one Runnable that carries a case number, a target and
 * one extra argument. run() casts both objects to the types that case expects and performs the
 * action. Most cases forward the pair to an ad or SDK method. The longer ones append and flush app
 * events, cancel a future, apply a player state update, deliver a session custom-action result,
 * reschedule view indexing, or run a task with an error handler. A wrong pairing fails with a cast
 * error at run time.
 */
package com.applovin.adview

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView

import androidx.media3.exoplayer.OooO0oO_2

import com.applovin.impl.adview.a
import com.applovin.impl.l2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.r1
import com.applovin.impl.s2
import com.applovin.impl.s3
import com.applovin.impl.sdk.n
import com.applovin.impl.sdk.r
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.facebook.appevents.OooOO0_2
import com.facebook.appevents.OooOO0o_2
import com.facebook.appevents.OooOOoo_2
import com.facebook.appevents.OooOoO_2
import com.inmobi.media.D1
import com.inmobi.media.Ma
import com.inmobi.media.S0
import com.inmobi.media.U3
import com.inmobi.media.ec
import com.inmobi.media.we
import com.inmobi.media.za
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter

import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import media.Timeline

import playback.PlaybackInfo
import playback.PlaylistTimeline

import session.SessionResult

import indexing.ViewIndexer

import futures.BaseFuture
import futures.CompletedFuture
import futures.ComposeProvider
import futures.PendingFuture

import executor.TaskRunner

import org.json.JSONObject

import util.Logger
import util.Preconditions

import processing.EventProcessingManager
import processing.EventServiceWrapper

import events.EventConverter
import safety.ClassLoadChecker

class OooO0o0_2(
    type: Int,
    target: Any?, param: Any?
) : Runnable {

    /**
     * Values 0x00 to 0x14 have their own branches, and anything else goes to
     * AdQualityViolationReporter.
     */
    @JvmField
    val OooOo0o: Int = type

    @JvmField
    val OooOo: Any? = target

    @JvmField
    val OooOoO0: Any? = param

    override fun run() {
        val target = OooOo
        val param = OooOoO0
        when (OooOo0o) {
            0x00 -> AppLovinFullscreenActivity.OooO0OO(target as AppLovinFullscreenActivity, param as Long?)
            0x01 -> a.OooO00o(target as a, param as MotionEvent)
            0x02 -> l2.OooOooo(target as AppLovinBidTokenCollectionListener, param   as String?);
            0x03 -> MaxAdViewImpl.OooO0Oo(target as MaxAdViewImpl, param as s2?)
            0x04 -> r1.OooO0Oo(target as r1, param  as String?);
            0x05 -> s3.OooO0O0(target as s3, param as WebView)
            0x06 -> n.OooO0O0(target as n, param as Long?)
            0x07 -> r.OooO0Oo(target as r, param as List<JSONObject>)
            // Appends the event, then either flushes at once or arranges one delayed flush. The
            // whole case is skipped while OooOO0_2 is disabled, and any Throwable goes to the
            // checker.
            0x08 -> {
                val accessTokenAppId = target as com.facebook.appevents.OooO00o_2?
                val appEvent = param as com.facebook.appevents.OooO0Oo_2?

                if (!ClassLoadChecker.isDisabled(OooOO0_2::class.java)) {
                    try {
                        val eventStore: com.facebook.appevents.OooO0o0_2 = OooOO0_2.OooO0OO
                        // Holding the store's monitor keeps the append from interleaving with
                        // other code that locks the same store. A null lookup result drops the
                        // event.
                        synchronized(eventStore) {
                            val events: OooOoO_2? = eventStore.OooO0Oo(accessTokenAppId)
                            events?.OooO00o(appEvent)
                        }

                        // Unless the mode is EXPLICIT_ONLY, a count above OooOO0_2.OooO0O0 flushes
                        // at once with EVENT_THRESHOLD. Otherwise OooO0o is scheduled 15 s out,
                        // but only while OooO0o0 is null, so events in that window share one run.
                        if (com.facebook.appevents.OooOOO_2.OooO00o_2.OooO0Oo() != OooOO0o_2.OooO0O0_2.EXPLICIT_ONLY && OooOO0_2.OooO0OO.OooO0OO() > OooOO0_2.OooO0O0) {
                            OooOO0_2.OooO0Oo(OooOOoo_2.EVENT_THRESHOLD)
                        } else if (OooOO0_2.OooO0o0 == null) {
                            OooOO0_2.OooO0o0 = OooOO0_2.OooO0Oo.schedule(
                                OooOO0_2.OooO0o, 15L, TimeUnit.SECONDS)
                        }
                    } catch (throwable: Throwable) {
                        ClassLoadChecker.handleThrowable(OooOO0_2::class.java, throwable)
                    }
                }
            }
            0x09 -> {
                val future: BaseFuture = target as ComposeProvider
                val pending: Future<*> = param as PendingFuture
                // Only cancellation is passed on, and it is passed with mayInterruptIfRunning
                // false. Any other outcome leaves the pending future alone.
                if (future.value is BaseFuture.Cancelled) pending.cancel(false)
            }
            0x0A -> {
                val player = target as androidx.media3.exoplayer.OooO0o0_2
                val update = param as OooO0oO_2.OooO0Oo_2

                var hasPendingPrepare = true
                var newPositionMs: Long

                // Subtracts the operations this update acknowledges. For example, 3 outstanding
                // and OooO0OO of 2 leaves 1, so nothing below is applied until a later update
                // brings the count to 0.
                player.Oooo00O -= update.OooO0OO

                val operationAcks = player.Oooo00O
                // Stored even while the count is above zero, so the value survives until the
                // update that reaches zero.
                if (update.OooO0Oo) {
                    player.Oooo00o = update.OooO0o0
                    player.Oooo0 = true
                }

                if (operationAcks == 0) {
                    val timeline: Timeline = update.OooO0O0.timeline

                    if (!player.OooooOO.timeline.isEmpty() && timeline.isEmpty()) {
                        player.OooooOo = -1
                        player.Oooooo0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        // There must be exactly one child timeline per entry in OooOOOO, matched
                        // by index. A mismatch fails before any entry is changed.
                        Preconditions.checkState(timelines.size == player.OooOOOO.size)
                        for (i in timelines.indices) {
                            (player.OooOOOO[i] as androidx.media3.exoplayer.OooO0o0_2.OooO0Oo_2).OooO0OO = timelines[i] as Timeline
                        }
                    }
                    // C.TIME_UNSET
                    newPositionMs = -9223372036854775807L

                    if (player.Oooo0) {
                        // When the period and position are unchanged, the third argument to
                        // o0OoOo0 becomes false and the position stays unset.
                        if (update.OooO0O0.periodId.equals(player.OooooOO.periodId)
                            && update.OooO0O0.requestedContentPositionUs == player.OooooOO.positionUs) {
                            hasPendingPrepare = false
                        }
                        if (hasPendingPrepare) {
                            // Shifts the requested position by the period's offset in its window.
                            // For example, 5,000,000 + 1,000,000 gives 6,000,000 µs.
                            if (!timeline.isEmpty() && !update.OooO0O0.periodId.OooO0O0()) {
                                val playbackInfo: PlaybackInfo = update.OooO0O0
                                val periodId = playbackInfo.periodId
                                val requestedPositionUs = playbackInfo.requestedContentPositionUs
                                val period: Timeline.Period = player.OooOOO
                                timeline.getPeriodByUid(periodId.OooO00o, period)
                                newPositionMs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                newPositionMs = update.OooO0O0.requestedContentPositionUs
                            }
                        }
                    } else {
                        newPositionMs = -9223372036854775807L
                        hasPendingPrepare = false
                    }
                    // Cleared so that a later update does not reuse the flag unless it sets it
                    // again.
                    player.Oooo0 = false
                    player.o0OoOo0(
                        update.OooO0O0,
                        1,
                        hasPendingPrepare,
                        player.Oooo00o,
                        newPositionMs,
                        -1,
                        false
                    )
                }
            }

            0x0B -> {
                val future = target as CompletedFuture
                val result = param as androidx.media3.session.legacy.OooO0o_2

                // On success, run() returns right after delivering the data. Cancellation,
                // execution and interrupt failures are logged and answered with OooO0o0(). Other
                // exceptions escape run().
                val exception: Exception = try {
                    val sessionResult = future.value as SessionResult?
                    Preconditions.checkNotNull(sessionResult, "SessionResult must not be null")
                    result.OooO0o(sessionResult!!.data)
                    return
                } catch (e: CancellationException) {
                    e
                } catch (e: ExecutionException) {
                    e
                } catch (e: InterruptedException) {
                    e
                }
                Logger.warn("MLSLegacyStub", "Custom action failed", exception)
                result.OooO0o0()
            }

            0x0C -> {
                val indexer = target as ViewIndexer
                val task: TimerTask = param as ViewIndexer.IndexingTask

                // Cancels any earlier timer and clears lastRequest, then runs the task at once and
                // every 1000 ms after. A TimerTask that was already scheduled makes Timer throw
                // IllegalStateException, which is logged here.
                if (!ClassLoadChecker.isDisabled(ViewIndexer::class.java)) {
                    try {
                        try {
                            indexer.indexingTimer?.cancel()
                            indexer.lastRequest = null
                            val timer = Timer()
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (exception: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", exception)
                        }
                    } catch (throwable: Throwable) {
                        ClassLoadChecker.handleThrowable(ViewIndexer::class.java, throwable)
                    }
                }
            }

            0x0D -> {
                val applicationId = target as String?
                val appEvent = param as com.facebook.appevents.OooO0Oo_2?

                if (!ClassLoadChecker.isDisabled(EventProcessingManager::class.java)) {
                    try {
                        val events = EventConverter.convert(appEvent)
                        if (!ClassLoadChecker.isDisabled(EventServiceWrapper::class.java)) {
                            try {
                                EventServiceWrapper.INSTANCE.sendEvents(2, applicationId, events)
                            } catch (throwable: Throwable) {
                                ClassLoadChecker.handleThrowable(EventServiceWrapper::class.java, throwable)
                            }
                        }
                    } catch (throwable: Throwable) {
                        ClassLoadChecker.handleThrowable(EventProcessingManager::class.java, throwable)
                    }
                }
            }
            // Exceptions go to the handler, but Errors are not caught and propagate out of run().
            0x0E -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    (param as TaskRunner.ErrorHandler).handle(exception)
                }
            }
            0x0F -> Ma.a(target as Ma, param as za)
            0x10 -> S0.a(target as S0, param as JSONObject)
            0x11 -> {
                val context = param as Context
                U3.a(target as LinkedHashMap<*, *>, context);
            }

            0x12 -> ec.b(target as ec, param  as String);
            0x13 -> we.a(target as we, param as D1);
            0x14 -> AppBackgroundAwareHandler.OooO0O0(
                target as AppBackgroundAwareHandler, param as Runnable
            )
            else -> AdQualityViolationReporter.OooO00o(
                target as AdQualityViolationReporter,
                param as String
            )
        }
    }
}
