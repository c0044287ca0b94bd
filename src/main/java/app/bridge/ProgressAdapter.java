/*
 * Wraps one target with a type code; apply and invoke branch on type, while the other methods have
 * a single body. convertTime maps a timestamp to a clamped sample index. updateProgress records
 * download progress on the task's Progress object and posts a handler message only when the
 * content length changes. then chains to the Task that a wrapped Callable returns.
 */
package app.bridge;

import android.os.Handler;

import androidx.media3.common.PlaybackException;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.callbacks.Callback;
import app.crash.CrashReporter;
import app.crash.EventFlags;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.firebase.Callable;
import app.mapping.Mapper;
import app.net.Client;
import app.net.Response;
import app.player.LayoutDataContract;
import app.player.PlayerEvents;
import app.player.Tracks;
import app.tasks.TaskHolder;
import app.timing.Segment;
import app.timing.TimeScale;
import app.util.Events;
import app.util.Util;

import org.json.JSONArray;

// Dispatches on type to the callback body for the wrapped target.
public final class ProgressAdapter implements AdPlacementState, Callback, Events.Listener, TimeScale.Listener, CrashReporter.Sink, CrashReporter.Handler, Mapper, Continuation {
    public final int type;
    public final Object target;

    public ProgressAdapter(Object obj, int typeCode) {
        this.type = typeCode;
        this.target = obj;
    }

    @Override
    public long convertTime(long frameTs) {
        Segment seg = (Segment) this.target;
        // Scales by sampleRate / 1,000,000 and clamps to 0..sampleCount - 1: with sampleRate
        // 44100, frameTs 1,500,000 gives 66150, which becomes 49999 when sampleCount is 50000;
        // multiplying first keeps sub-unit precision.
        long scaled = (frameTs * seg.sampleRate) / 1000000L;
        return Util.clamp(scaled, 0L, seg.sampleCount - 1L);
    }

    public void updateProgress(long size, long written) {
        DownloadManager.Progress prog = ((DownloadTask) this.target).progress;
        // Without a Progress object nothing is recorded or sent.
        if (prog != null) {
            // A size of -1 or 0 means an unknown length and yields -1 percent, avoiding division
            // by zero; size 200 with 50 written gives 25.0.
            float pct = (size == -1 || size == 0) ? -1.0f : ((written * 100.0f) / size);
            prog.stats.bytesDownloaded = written;
            prog.stats.percentDownloaded = pct;
            // Comparing against the stored length means that repeated calls with the same size
            // post no message.
            if (size != prog.contentLength) {
                prog.contentLength = size;
                Handler h = prog.handler;
                if (h != null) {
                    // The length travels as its high and low 32 bits in the message arguments.
                    h.obtainMessage(10, (int) (size >> 32), (int) size, prog).sendToTarget();
                }
            }
        }
    }

    @Override
    public void onFinished(Object key, EventFlags flags) {
        com.google.android.exoplayer2.OooOo0_2.OooO0O0_2 listener = (com.google.android.exoplayer2.OooOo0_2.OooO0O0_2) key;
        ((com.google.android.exoplayer2.OooOO0_2) this.target).getClass();
        listener.getClass();
    }

    @Override
    public double applyTransform(double v) {
        return OrientationResolver.applyTransfer((FloatInterpolator) this.target, v);
    }

    @Override
    public Object apply(Object v) {
        // Type 1 passes a JSONArray to the AppLovin helper; every other type returns the Response
        // unchanged.
        switch (this.type) {
            case 1:
                return AppLovinNativeAdImpl.OooO0o0((AppLovinNativeAdImpl) this.target, (JSONArray) v);
            default:
                Response r = (Response) v;
                ((Client) this.target).getClass();
                return r;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Types 2, 3, 4, 6, 7 and 8 notify a PlayerEvents.Listener; any other type gives the cue
        // list to the exoplayer listener.
        switch (this.type) {
            case 2:
                ((PlayerEvents.Listener) obj).onStateChanged(((TaskHolder) this.target).state.value);
                return;
            case 3:
                ((PlayerEvents.Listener) obj).onTracksChanged((Tracks) this.target);
                return;
            case 4:
                ((PlayerEvents.Listener) obj).onLayoutDataChanged((LayoutDataContract) this.target);
                return;
            case 6:
                ((PlayerEvents.Listener) obj).onPlayerStateChanged(((androidx.media3.session.OooOoO0_2) this.target).OooOOO0);
                return;
            case 7:
                ((PlayerEvents.Listener) obj).onPlayerErrorChanged((PlaybackException) this.target);
                return;
            case 8:
                ((PlayerEvents.Listener) obj).onAvailableCommandsChanged(((androidx.media3.session.OooOO0_2) this.target).OooOo00);
                return;
            default:
                ((com.google.android.exoplayer2.OooOo0_2.OooO0O0_2) obj).onCues((List) this.target);
                return;
        }
    }

    @Override
    public Object then(Task t) throws Exception {
        // The incoming task is ignored: the Task the Callable returns becomes the next step, and
        // anything the Callable throws fails the chain.
        return (Task) ((Callable) this.target).call();
    }
}
