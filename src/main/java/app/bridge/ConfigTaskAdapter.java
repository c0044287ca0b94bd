/*
 * Holds one target and a type code, and implements several callback interfaces by casting the
 * target to whatever each method needs. Only apply and invoke read type to pick a body; every
 * other method has a single body. Both fields are final, so an instance keeps one behaviour, and a
 * target of the wrong class makes the call throw ClassCastException. applyTransform undoes the
 * piecewise power curve that SessionAdapter.applyTransform computes.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.media3.common.PlaybackException;

import com.applovin.impl.b7;
import com.applovin.impl.g4;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.v4;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callbacks.Callback;
import app.crash.CrashReporter;
import app.player.CommandSet;
import app.player.LayoutDataContract;
import app.player.PlayerEvents;
import app.results.ResultListener;
import app.util.Events;
import remote.market.google.config.ConfigManagerGP;

// Dispatches on type to the callback body for the wrapped target.
public final class ConfigTaskAdapter implements AdPlacementState, Callback, g4.b, Events.Listener, androidx.media3.session.OooOO0_2.OooO0OO_2, androidx.media3.session.OooOo0o_2.OooO0o0_2, CrashReporter.Handler, OnCompleteListener {
    /**
     * Read only by apply and invoke; the other methods ignore it.
     */
    public final int type;
    public final Object target;

    public ConfigTaskAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void OooO0O0(androidx.media3.session.OooO0o0_2 receiver, int repeatMode) throws RemoteException {
        receiver.Ooooo0o(((androidx.media3.session.OooOO0_2) target).OooO0OO, repeatMode);
    }

    @Override
    public Object OooO0o(androidx.media3.session.OooOOo_2 builder, androidx.media3.session.OooOOo0_2.OooO0Oo_2 controller, int index) {
        return builder.OooOO0O(controller, com.google.common.collect.OooO0oO_2.OooOo((CommandSet) target));
    }

    @Override
    public double applyTransform(double position) {
        FloatInterpolator interp = (FloatInterpolator) target;
        // threshold times linearScale is the value the forward linear piece reaches at threshold,
        // so it splits the two pieces here. With threshold 0.1 and linearScale 5 the split is 0.5,
        // and position 0.25 gives 0.25 / 5 = 0.05.
        double ceiling = interp.threshold * interp.linearScale;
        if (position >= ceiling) {
            // Undoes pow(scale * x + offset, gamma) by taking the gamma root, subtracting offset
            // and dividing by scale; with gamma 2, offset 0 and scale 1, position 0.81 gives 0.9.
            return (Math.pow(position, 1.0 / interp.gamma) - interp.offset) / interp.scale;
        }
        return position / interp.linearScale;
    }

    @Override
    public void a(boolean state, Object first, Object second) {
        g4.OooO0O0((Runnable) target, state, first, second);
    }

    @Override
    public Object apply(Object o) {
        // Type 1 goes to the b7 helper; every other type goes to the b helper.
        switch (type) {
            case 1:
                return b7.OooOoO0((b7) target, (v4) o);
            default:
                return b.OooOOO((b) target, (v4) o);
        }
    }

    @Override
    public void invoke(Object o) {
        // Type 4 gives the layout data to a ResultListener, types 5 and 7 notify a
        // PlayerEvents.Listener, and any other type goes to the exoplayer listener.
        switch (type) {
            case 4:
                ResultListener cb = (ResultListener) o;
                LayoutDataContract lc = (LayoutDataContract) target;
                cb.onDataReceived(lc);
                int value = lc.value;
                return;
            case 5:
                ((PlayerEvents.Listener) o).onTracksChanged(((androidx.media3.session.OooOoO0_2) target).OooOOOO);
                return;
            default:
                ((com.google.android.exoplayer2.OooOo0_2.OooO0O0_2) o).OooOoO(((com.google.android.exoplayer2.OooOO0_2.OooO0O0_2) target).this$0.Oooo0O0);
                return;
            case 7:
                ((PlayerEvents.Listener) o).onPlayerError((PlaybackException) target);
                return;
        }
    }

    @Override
    public void onComplete(Task t) {
        // Success and failure both reach the config manager's static handler along with the
        // completed task.
        ConfigManagerGP.handleFetchComplete((ConfigManagerGP) target, t);
    }

    /**
     * Always builds type 4 with data as the target; only data is stored.
     */
    public ConfigTaskAdapter(ResultListener.Dispatcher dispatcher, LayoutDataContract data) {
        this.type = 4;
        this.target = data;
    }
}
