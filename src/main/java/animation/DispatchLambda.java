/*
 * Runs one of four callbacks chosen by the opcode given at construction, using the two stored
 * objects k and v as that case's inputs. Case 0 registers slider values and raises the slider's
 * redraw flag, case 1 places filtered measurables at their offsets, and case 2 sends a back-key
 * request when given true. Any other opcode sets up casting from a CastContext: it registers the
 * session listener, builds a route selector and starts discovery. All cases but 0 return Unit.
 */
package animation;

import actions.ActionCondition;
import actions.ActionFilter;
import app.mediarouter.tasks.CastProvider;
import pairs.KeyValuePair;
import kotlin.Unit;
import offsets.OffsetValue;
import app.firetv.remote.RemoteCommands;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import android.os.Bundle;
import android.os.HandlerThread;

import com.dalvevan.universal.remote.UniversalApplication;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import androidx.collection.MutableObjectList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Holds its whole setup in three final fields fixed by the constructor, so one instance always
 * runs the same case with the same inputs.
 */
public final class DispatchLambda implements kotlin.jvm.functions.Function1 {
    public final int opcode;
    public final Object k;
    public final Object v;

    @Override
    public final Object invoke(Object result) {
        int kind = this.opcode;
        Object e = this.v;
        Object k = this.k;

        switch (kind) {
            // The argument is cast to the effect scope, but only k (the SliderState) and v (the
            // Values) are used. The values are appended to the state's list before the flag is set
            // to true, and the returned PopupListView is built from the same pair.
            case 0:
                {
                    DisposableEffectScope scope = (DisposableEffectScope) result;
                    SliderState state = (SliderState) k;
                    MutableObjectList items = state.items;
                    SliderState.Values values = (SliderState.Values) e;
                    items.add(values);
                    ((MutableState) state.valueState).setValue(Boolean.TRUE);
                    return new PopupListView(state, values);
                }
            // k is a list of key/value pairs, and it is filtered through the condition held by the
            // ActionCondition in v.
            case 1: {
                androidx.compose.ui.layout.OooOOO0_2.OooO00o_2 measure = (androidx.compose.ui.layout.OooOOO0_2.OooO00o_2) result;
                Function0<Boolean> postcondition = ((ActionCondition) e).condition;
                ArrayList pairs = ActionFilter.filter((List) k, postcondition);

                // A null filter result places nothing and falls through to return Unit.
                if (pairs != null) {
                    int pairsSize = pairs.size();
                    for (int i = 0; i < pairsSize; i++) {

                        KeyValuePair pair = (KeyValuePair) pairs.get(i);
                        androidx.compose.ui.layout.OooOOO0_2 measurable = (androidx.compose.ui.layout.OooOOO0_2) pair.key;
                        Function0 lambda = (Function0) pair.value;
                        // A pair with no offset lambda gets packed offset 0L. Otherwise the lambda
                        // is invoked for an OffsetValue and its packed long is passed on as is.
                        long longOffset = lambda != null ? ((OffsetValue) lambda.invoke()).packed : 0L;
                        androidx.compose.ui.layout.OooOOO0_2.OooO00o_2.OooOo0O(measure, measurable, longOffset);
                    }
                }

                return Unit.INSTANCE;
            }

            case 2:
                // The argument must be a Boolean, and false returns Unit without sending anything.
                if ((Boolean) result) {
                    String primary = (String) k;
                    String secondary = (String) e;
                    HandlerThread thread = RemoteCommands.remoteThread;
                    // Sends k and v as the two strings with a fixed JSON body describing a
                    // back-direction keyUp action, and passes null as the last argument.
                    RemoteCommands.postHttpRequest(primary, secondary, "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"back\"}", null);
                }
                return Unit.INSTANCE;

            default:
                // The context is stored even when it is null, so a null result clears
                // CastProvider.castContext and skips every other step.
                CastProvider.castContext = (CastContext) result;
                if (result != null) {
                    // k must be the UniversalApplication, which serves as the context for getting
                    // the MediaRouter instance.
                    CastProvider.mediaRouter = androidx.mediarouter.media.MediaRouter.getInstance((UniversalApplication) k);
                    CastContext context = CastProvider.castContext;
                    if (context != null) {
                        SessionManager sessionManager = context.getSessionManager();
                        // The listener is added only when both the stored context and its session
                        // manager are non-null, and it is registered for CastSession events.
                        if (sessionManager != null) {
                            sessionManager.addSessionManagerListener((com.google.android.gms.cast.framework.SessionManagerListener) CastProvider.sessionListener, CastSession.class);
                        }
                    }
                    // v must be the cast application id string. A null category is turned into an
                    // IllegalArgumentException before any selector is built.
                    String category = CastMediaControlIntent.categoryForCast((String) e);
                    if (category == null) {
                        throw new IllegalArgumentException("category must not be null");
                    }
                    // The list is new, so the contains check always passes and the list ends up
                    // holding exactly one category.
                    ArrayList<String> list = new ArrayList<>();
                    if (!list.contains(category)) {
                        list.add(category);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("controlCategories", list);
                    // The selector is rebuilt from a Bundle under the "controlCategories" key and
                    // stored before startSearch is called.
                    CastProvider.routeSelector = androidx.mediarouter.media.MediaRouteSelector.fromBundle(bundle);
                    CastProvider.INSTANCE.startSearch();
                }

                return Unit.INSTANCE;
        }
    }

    public DispatchLambda(int kind, Object k, Object v) {
        this.opcode = kind;
        this.k = k;
        this.v = v;
    }

}
