/*
 * Single-argument callback with two behaviours chosen by kind. Kind 0 places content in a
 * placement scope at the TimeSource offsets, using OooOo0o when relativePlacement is set and
 * OooOOoo otherwise. Any other kind registers content as a callback in a CallbackRegistry and
 * returns a Registration tied to that registry and callback.
 */
package app.ui.layout;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.actions.AdImpressionTracker;
import app.actions.CallbackRegistry;
import app.compose.runtime.AdInterstitialState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SwitchingLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object content;

    public SwitchingLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.content = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.layout.OooOOO0_2.OooO00o_2 placementScope = (androidx.compose.ui.layout.OooOOO0_2.OooO00o_2) obj;
                TimeSource timeSource = (TimeSource) this.target;
                if (timeSource.relativePlacement) {
                    androidx.compose.ui.layout.OooOOO0_2.OooO00o_2.OooOo0o(placementScope, (androidx.compose.ui.layout.OooOOO0_2) this.content, placementScope.OooooOO(timeSource.offsetX), placementScope.OooooOO(timeSource.offsetY));
                } else {
                    androidx.compose.ui.layout.OooOOO0_2.OooO00o_2.OooOOoo(placementScope, (androidx.compose.ui.layout.OooOOO0_2) this.content, placementScope.OooooOO(timeSource.offsetX), placementScope.OooooOO(timeSource.offsetY));
                }
                return Unit.INSTANCE;
            default:
                AdInterstitialState adInterstitialState = (AdInterstitialState) obj;
                CallbackRegistry registry = (CallbackRegistry) this.target;
                SnapshotStateList<Function1<AdImpressionTracker, Unit>> snapshotStateList = registry.callbacks;
                Function1 resultCallback2 = (Function1) this.content;
                // The callback is added to the snapshot list before the Registration is built, so
                // it is already registered when the caller gets the handle; adding the same
                // function twice stores it twice.
                snapshotStateList.add(resultCallback2);
                return new CallbackRegistry.Registration(registry, resultCallback2);
        }
    }
}
