/*
 * Packs seven zero-argument actions into one Function0: the constructor stores a target and a
 * selector, and invoke switches on the selector, casts the target to the type that branch expects
 * and returns a result. The branches read a scroll maximum, test selection, tear down a remote
 * controller, find the top ad score, tint the navigation bar, or close or back out of a screen.
 * Any selector outside 0 to 6 hands the target back as a ViewParent. A target of the wrong type
 * for its selector fails with a ClassCastException when invoked.
 */
package action;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewParent;
import android.view.Window;

import androidx.activity.ComponentActivity;

import actions.ActionTarget;
import app.ui.callbacks.BindingAdActivity;
import control.Cleanup;
import control.Controllers;
import remoteaction.RemoteActionTarget;
import ranking.AdBatch;
import ranking.AdItem;

import com.dalvevan.universal.remote.ui.CastVideoActivity;
import com.dalvevan.universal.remote.ui.RemoteFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int selector;
    /**
     * Object the chosen branch casts and acts on; the type it must have depends on selector.
     */
    public final Object target;

    public ActivityAction(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = false;
        Object obj = this.target;
        switch (this.selector) {
            case 0:
                // Compose foundation's scrolling layout node (the served library's own class; this was its
                // R8-merged max-scroll lambda): its scroll state's maximum.
                return Float.valueOf((float) ((androidx.compose.foundation.ScrollingLayoutNode) obj).getScrollerState().getMaxValue());
            case 1:
                ActionTarget actionTarget = (ActionTarget) obj;
                // A null target counts as not selected, so the result is false rather than an
                // exception.
                if (actionTarget != null) {
                    if (actionTarget.isSelected()) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 2:
                RemoteActionTarget remoteActionTarget = (RemoteActionTarget) obj;
                // Clears the pending state first, then disconnects before releasing the
                // controller, and runs the shared cleanup last; the branch then reports true.
                remoteActionTarget.pendingState = null;
                Controllers.controllerOf(remoteActionTarget).disconnect();
                Controllers.controllerOf(remoteActionTarget).release();
                Cleanup.cleanup(remoteActionTarget);
                return Boolean.TRUE;
            case 3:
                // Picks the item with the highest score.
                ArrayList list = ((AdBatch) obj).ads;
                if (list.isEmpty()) {
                    obj = null;
                } else {
                    Object obj2 = list.get(0);
                    float f = ((AdItem) obj2).ad.metrics.getScore();
                    int i = kotlin.collections.CollectionsKt.getLastIndex(list);
                    // A one-element list skips the loop and keeps its first item; the strict
                    // comparison keeps the earliest of equal scores, so scores 2, 5, 5 pick index
                    // 1 and return 5.
                    if (1 <= i) {
                        for (int i2 = 1; ; i2++) {
                            Object obj3 = list.get(i2);
                            float f3 = ((AdItem) obj3).ad.metrics.getScore();
                            if (Float.compare(f, f3) < 0) {
                                obj2 = obj3;
                                f = f3;
                            }
                            if (i2 == i) {
                                break;
                            }
                        }
                    }
                    obj = obj2;
                }
                AdItem adItem = (AdItem) obj;
                if (adItem != null) {
                    return Float.valueOf(adItem.ad.metrics.getScore());
                }
                // An empty batch yields 0.
                return Float.valueOf(0.0f);
            case 4:
                BindingAdActivity bindingAdActivity = (BindingAdActivity) obj;
                Window window = bindingAdActivity.getWindow();
                if (window != null) {
                    Resources resources = bindingAdActivity.getResources();
                    window.setNavigationBarColor(resources.getColor(com.dalvevan.universal.remote.R.color.color_ff_6C6C71, null));
                }
                return Unit.INSTANCE;
            case 5:
                ((CastVideoActivity) obj).finish();
                return Unit.INSTANCE;
            case 6:
                ComponentActivity activity = ((RemoteFragment) obj).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            default:
                return (ViewParent) obj;
        }
    }
}
