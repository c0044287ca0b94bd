/*
 * Single-argument callback with three behaviours chosen by kind. Kind 0 hooks an InsetsHolder's
 * listener onto a view on first use, counts every use, and returns a PopupListView for the holder
 * and view. Kind 1 stores an EditClickListener in the registry's state when a registry is present.
 * Any other kind passes a view to BaseRcvAdapter.handleEntryView with the stored entry and object.
 */
package app.ui.layout;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import app.actions.CallbackRegistry;
import app.ads.EditClickListener;
import app.compose.content.UnitResultLambda;
import app.compose.runtime.MutableStateRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import viewsupport.InsetsAnimationSupport;
import viewsupport.ViewAnimation;
import viewsupport.ViewCompatHelper;

import remote.common.ui.BaseRcvAdapter;

public final class ViewLambda implements Function1 {
    public final int kind;
    public final Object state;
    public final Object view;

    public ViewLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.state = obj;
        this.view = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                InsetsHolder insetsHolder = (InsetsHolder) this.state;
                int i = insetsHolder.accessCount;
                View view = (View) this.view;
                // The first access starts listening to the view's window insets
                if (i == 0) {
                    WeakHashMap<View, ViewAnimation> animators = ViewCompatHelper.animatorMap;
                    InsetsListener insetsListener = insetsHolder.insetsListener;
                    ViewCompatHelper.ListenerSupport.setInsetsListener(view, insetsListener);
                    // Insets are requested straight away only on an attached view; the same
                    // listener is also registered for attach-state changes.
                    if (view.isAttachedToWindow()) {
                        view.requestApplyInsets();
                    }
                    view.addOnAttachStateChangeListener(insetsListener);
                    InsetsAnimationSupport.setAnimationCallback(view, insetsListener);
                }
                // The count rises on every call, the first included, so after one call it is 1 and
                // later calls skip the setup above.
                insetsHolder.accessCount++;
                return new PopupListView(insetsHolder, view);
            case 1:
                EditClickListener editClickListener = (EditClickListener) obj;
                CallbackRegistry registry = (CallbackRegistry) this.state;
                // With a null registry the listener is dropped without error, and Unit is returned
                // either way.
                if (registry != null) {
                    ((MutableStateRef) registry.state).setValue(editClickListener);
                }
                if ((UnitResultLambda) this.view != null) {
                    Unit unit = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                View view2 = (View) obj;
                // For this kind, state must be a Map.Entry, or the cast throws.
                return BaseRcvAdapter.handleEntryView((Map.Entry) this.state, this.view, view2);
        }
    }
}
