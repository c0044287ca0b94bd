/*
 * Static one-line wrappers over Android platform builders and constructors. They set a fixed
 * player version on playback metrics, build a ScrollCaptureTarget, mark a job as expedited, and
 * set the media duration, audio underrun count and track channel count.
 */
package app.util4;

import android.app.job.JobInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;


public final class MetricsBuilderHelper {

    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder pb) {
        // Unlike the setters below, this returns the builder so calls can be chained.
        return pb.setPlayerVersion("2.18.7");
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(android.view.View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static void setExpeditedJob(JobInfo.Builder jobInfoBuilder) {
        // Expedited jobs are subject to the platform's limits on expedited work.
        jobInfoBuilder.setExpedited(true);
    }

    public static void setMediaDuration(PlaybackMetrics.Builder b, long timeMillis) {
        // The duration is given in milliseconds.
        b.setMediaDurationMillis(timeMillis);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder b, int count) {
        b.setAudioUnderrunCount(count);
    }

    public static void setTrackChannelCount(TrackChangeEvent.Builder trackChangeEventBuilder, int channelCount) {
        trackChangeEventBuilder.setChannelCount(channelCount);
    }
}
