/*
 * Holds two untyped values and implements six callback interfaces, each casting owner and context
 * to different types, so an instance serves only the callback it was created for. Its callbacks
 * build per-track info, choose an extractor, record events, queue an in-app review and report a
 * visible impression.
 */
package com.applovin.impl

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.common.collect.OooO0oO_2
import extractor.Extractor
import extractor.ExtractorsFactory
import persistence.EventUploader
import review.LaunchReviewTask
import subtitle.SubtitleExtractor
import sync.SyncGuard
import taskqueue.QueuedTask
import taskqueue.TaskPriority
import taskqueue.TaskQueue
import app.ads4.ImpressionController
import tracking.ImpressionTracker
import app.ads4.Logger2
import app.ads4.ViewVisibilityTracker
import tracks.TrackGroup
import trackselection.TrackSelector

class Ooooo0o_2(
    @JvmField val owner: Any?,
    @JvmField val context: Any?
) : d.b, ExtractorsFactory, com.google.android.gms.tasks.OnCompleteListener<Any>, ViewVisibilityTracker.VisibilityListener, TrackSelector.TrackInfo.Factory, SyncGuard.CriticalSection {

    override fun createCues(i: Int, group: TrackGroup, ints: IntArray): com.google.common.collect.OooOO0o_2<*> {
        val builder = OooO0oO_2.OooO00o_2<Any?>()
        // Each track in the group gets one TextTrackInfo with its own index and its ints entry.
        // For example, a group of length 3 reads ints[0] to ints[2], so ints shorter than
        // group.length throws.
        for (index in 0 until group.length) {
            builder.OooO0OO(
                TrackSelector.TextTrackInfo(
                    i,
                    group,
                    index,
                    owner as TrackSelector.Parameters,
                    ints[index],
                    context as String
                )
            )
        }
        return builder.OooO0oO()
    }

    override fun a(activity: android.app.Activity) {
        p.OooO0OO(owner as m, context as com.applovin.impl.sdk.k, activity as MaxDebuggerAdUnitWaterfallsListActivity)
    }

    override fun createExtractors(): Array<Extractor> {
        val host = owner as androidx.media3.exoplayer.source.OooO0Oo_2
        val hsExtractor = host.OooO0OO
        val uri = context as androidx.media3.common.OooO00o_2
        // Always returns exactly one extractor: a SubtitleExtractor wrapping the created extractor
        // when the format is supported, otherwise the host's nested OooO0O0_2 built from the same
        // value.
        return arrayOf(
            if (hsExtractor.supportsFormat(uri)) {
                SubtitleExtractor(host.OooO0OO.create(uri), uri)
            } else {
                androidx.media3.exoplayer.source.OooO0Oo_2.OooO0O0_2(uri)
            }
        )
    }

    override fun execute(): Any? {
        val slave = owner as EventUploader
        slave.eventStore.record(context as Iterable<Any?>)
        return null
    }

    override fun onComplete(requestTask: Task<Any>) {
        // A failed task is ignored without logging or retrying.
        if (requestTask.isSuccessful()) {
            val reviewInfo = requestTask.getResult() as ReviewInfo
            // The "InAppReviewer" tag keeps at most one review launch queued. A second success
            // arriving while one is queued is dropped.
            if (TaskQueue.isQueued("InAppReviewer")) {
                return
            }
            TaskQueue.enqueue(
                QueuedTask(
                    LaunchReviewTask(
                        owner as androidx.fragment.app.OooOOo0_2,
                        reviewInfo,
                        context as String
                    ),
                    TaskPriority.PRIORITY_5,
                    "InAppReviewer",
                    null
                )
            )
        }
    }

    override fun onVisible() {
        val supplier = owner as ImpressionController
        val tracker = context as ImpressionTracker
        Logger2.log("Visibility check success!", null)
        // The tracker is stopped whether or not an impression is then reported. The impression is
        // sent only when its state is attached and not released.
        tracker.stop()
        val tracker2 = tracker.state
        if (tracker2.isAttached() && !tracker2.isReleased()) {
            supplier.onImpression(tracker.ad.metadata.id)
        }
    }
}
