/*
 * A coroutine body that prepares an impression's web view template and reports the outcome. If
 * session is set, it marks the session LOADING, points the view's content at the file cache root,
 * and rejects an empty template. It then either calls onTemplateReady or routes the error to the
 * renderer callback or the impression view. If session is null, the reporter gets
 * PENDING_IMPRESSION_ERROR. The body never suspends, so a single invokeSuspend pass completes the
 * work.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TemplateLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppRequest impressionRef;
    public final AdImpressionController session;
    public final ImpressionController reporter;public TemplateLoadContinuation(AdImpressionController session, ImpressionController reporter, AppRequest impressionRef, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.reporter = reporter;
        this.impressionRef = impressionRef;
    }



    /**
     * Each launch gets its own instance carrying the same session, reporter and impressionRef.
     */
    @Override
    public final Continuation create(Object value,  Continuation completion) {
        ImpressionController reporter =  this.reporter;
        AppRequest impressionRef =      this.impressionRef;
        return new TemplateLoadContinuation(this.session,
                reporter, impressionRef, completion);
    }

    /**
     * Builds a fresh instance for the given scope and runs its body at once with Unit as the
     * resume value.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        TemplateLoadContinuation session = (TemplateLoadContinuation)  create((CoroutineScope)  value, (Continuation)  completion);
        return session.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object loadContinuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state changes.
        ResultKt.throwOnFailure(loadContinuation);
        AdImpressionController session = this.session;
        Object continuation;
        if (session != null) {
            session.setState(AdEvent.LOADING);
            ImpressionDependency dependency = session.getImpressionDependency();
            WebViewAd viewProtocol = dependency.getViewProtocol();
            File dir = viewProtocol.getFileCache().getSettings().getRoot();
            CBError.OooO0O0_2 error = null;
            if (dir == null) {
                Logger2.error("External Storage path is unavailable or media not mounted", null);
                error = CBError.OooO0O0_2.ERROR_LOADING_WEB_VIEW;
            } else {
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append("file://");
                String path = dir.getAbsolutePath();
                pathBuilder.append(path).append("/");
                path = pathBuilder.toString();
                viewProtocol.setContentHtml(path);
                String template = viewProtocol.getAdId();
                // Only an empty string is an error; a null ad id passes to onTemplateReady.
                if (template != null && template.length() == 0) {
                    Logger2.error("Empty template being passed in the response", null);
                    error = CBError.OooO0O0_2.ERROR_DISPLAYING_VIEW;
                }
            }

            if (error == null) {
                session.onTemplateReady();
            } else {
                ImpressionView impressionView = session.getImpressionView();
                // A view that has already loaded reports through the renderer callback with
                // impressionRef; a view that has not loaded handles the error itself.
                if (impressionView.isLoaded()) {
                    dependency.getAdUnitRendererImpressionCallback().reportError(impressionRef, error);
                } else {
                    impressionView.onError(error);
                }
            }

            continuation = Unit.INSTANCE;
        } else {
            continuation = null;
        }

        // The value is null only when session was null.
        if (continuation == null) {
            reporter.reportError(impressionRef, CBError.OooO0O0_2.PENDING_IMPRESSION_ERROR);
        }

        return Unit.INSTANCE;
    }
}
