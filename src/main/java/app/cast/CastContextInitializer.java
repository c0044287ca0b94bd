/*
 * Runs once the CastContext is available. It registers the shared session listener and builds a
 * media route selector for the app's cast receiver id. It stores that selector in
 * ChromecastManager.routeSelector, then posts a main-thread task that adds the shared route
 * callback to the media router with that selector. A null context makes the call do nothing, and
 * the return value is Unit on every path.
 */
package app.cast;

import android.os.Bundle;
import android.os.Handler;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.UniversalApplication;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.util6.MainThreadRunner;

public final class CastContextInitializer implements Function1 {
    public final UniversalApplication application;

    public CastContextInitializer(UniversalApplication application) {
        this.application = application;
    }

    @Override public final Object invoke(Object result) {
        CastContext ctx = (CastContext) result;
        if (ctx != null) {
            SessionManager sessionManager = ctx.getSessionManager();
            sessionManager.addSessionManagerListener(
                    ChromecastManager.sessionListener,
                    CastSession.class);

            UniversalApplication app = this.application;
            String appId = app.getString(R.string.key_for_chromecast_search_application_id);
            String category = CastMediaControlIntent.categoryForCast(appId);
            // categoryForCast builds the control category for the receiver application id, and a
            // null result aborts with an exception before any selector is stored.
            if (category == null) {
                throw new IllegalArgumentException("category must not be null");
            }

            ArrayList<String> controlCategories = new ArrayList<>();
            if (!controlCategories.contains(category)) {
                controlCategories.add(category);
            }

            Bundle extras = new Bundle();
            extras.putStringArrayList("controlCategories", controlCategories);
            // The selector is assigned here before the task is built, because the task's selector
            // is read back from this static field.
            ChromecastManager.routeSelector = new MediaRouteSelector.Builder().addControlCategories(controlCategories).build();

            MediaRouter router = MediaRouter.getInstance(app);
            MediaRouteSelector selector = ChromecastManager.routeSelector;
            Handler mainHandler = MainThreadRunner.mainHandler;
            // MediaRouter must be used from the main thread, so registration is posted as
            // ProviderTask mode 0 rather than done on the current thread.
            MainThreadRunner.runOnMainThread(new ProviderTask(0, selector, router));
        }

        return Unit.INSTANCE;
    }
}
