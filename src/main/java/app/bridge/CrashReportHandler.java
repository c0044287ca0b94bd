/*
 * Wraps one target with a type code and answers each implemented interface by casting the target;
 * invoke, test and then choose a body by type. Its main logic finishes a crash-report upload. Once
 * the enqueue task completes, success logs the report id, deletes the report file and yields true,
 * while failure logs the exception and yields false. execute hands every item that a job's store
 * loads to that job's scheduler.
 */
package app.bridge;

import android.util.Log;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

import java.io.File;

import app.callbacks.Callback;
import app.crash.CrashReporter;
import app.filter.Filter;
import app.firebase.CrashReport;
import app.firebase.Report;
import app.log.CrashLogger;
import app.media.AdSessionContext;
import app.player.CommandSet;
import app.player.PlaybackInfo;
import app.player.PlayerEvents;
import app.provider.Item;
import app.ui.ViewState;
import app.util.Events;
import app.worker.Job;

// Dispatches on type to the callback body for the wrapped target.
public final class CrashReportHandler implements AdPlacementState, Callback, Predicate, Events.Listener, androidx.media3.session.OooOOoo_2.OooO0oO_2, androidx.media3.session.OooOo0o_2.OooO0o0_2, CrashReporter.Handler, Filter.Check, Continuation {
    public final int type;
    public final Object target;

    public CrashReportHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void OooO00o(androidx.media3.session.OooOOo0_2.OooO0Oo_2 controller) {
        AdSessionContext ctx = ((androidx.media3.session.OooOOoo_2) target).OooO0oO.OooOOoo;
        // The session context may be null; the action runs only when the context exists and
        // reports command 1 available, otherwise the call does nothing.
        if (ctx != null && ctx.isCommandAvailable(1)) {
            ctx.performAction();
        }
    }

    @Override
    public Object OooO0o(androidx.media3.session.OooOOo_2 builder, androidx.media3.session.OooOOo0_2.OooO0Oo_2 controller, int index) {
        return builder.OooOO0O(controller, com.google.common.collect.OooO0oO_2.OooOo((CommandSet) target));
    }

    @Override
    public double applyTransform(double spatialRatio) {
        return OrientationResolver.applyInverseTransfer((FloatInterpolator) target, spatialRatio);
    }

    @Override
    public Object apply(Object input) {
        return AppLovinNativeAdImpl.OooO0OO((ProgressAdapter) target, (v4) input);
    }

    @Override
    public Object execute() {
        Job job = (Job) target;
        // Each loaded item is scheduled with argument 1, and an empty list schedules nothing; null
        // is returned because there is no result.
        for (Item item : job.store.loadItems()) {
            job.scheduler.schedule(item, 1);
        }
        return null;
    }

    @Override
    public void invoke(Object obj) {
        // Types 3 and 4 notify a PlayerEvents.Listener; any other type passes the ViewState to the
        // exoplayer listener.
        switch (type) {
            case 3:
                ((PlayerEvents.Listener) obj).onAttributesChanged((androidx.media3.common.OooO0O0_2) target);
                return;
            case 4:
                ((PlayerEvents.Listener) obj).onPlaybackInfoChanged((PlaybackInfo) target);
                return;
            default:
                ((com.google.android.exoplayer2.OooOo0_2.OooO0O0_2) obj).OooOo0o((ViewState) target);
                return;
        }
    }

    @Override
    public boolean test(Object event) {
        switch (type) {
            case 2:
                return VastEventTracker.OooO0O0((VastEventTracker) target, (Tracking) event);
            default:
                // Any type but 2 compares case-insensitively, so target "start" accepts event
                // "START", and a null event gives false.
                String val = (String) event;
                return ((String) target).equalsIgnoreCase(val);
        }
    }

    @Override
    public Object then(Task task) {
        switch (type) {
            case 12:
                // Type 12 runs the runnable whatever the task's outcome and continues with an
                // already completed task holding null.
                Runnable r = (Runnable) target;
                r.run();
                return Tasks.forResult(null);
            default:
                CrashReport report = (CrashReport) target;
                // Throws NullPointerException here if the target is null, before the task is read.
                report.getClass();
                boolean done;
                if (task.isSuccessful()) {
                    Report pending = (Report) task.getResult();
                    CrashLogger log = CrashLogger.INSTANCE;
                    log.debug("Crashlytics report successfully enqueued to DataTransport: " + pending.getId());
                    File f = pending.getFile();
                    // A file that cannot be deleted only logs a warning; the result stays true
                    // because the enqueue itself succeeded.
                    if (f.delete()) {
                        log.debug("Deleted report file: " + f.getPath());
                    } else {
                        log.warn("Crashlytics could not delete report file: " + f.getPath(), null);
                    }
                    done = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    done = false;
                }
                // The boolean is boxed as the continuation's result.
                return done;
        }
    }
}
