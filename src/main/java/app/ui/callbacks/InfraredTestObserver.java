/*
 * Observer bound to an InfraredTestActivity: each change casts the delivered value to Long and
 * then calls updateAdLayout on the activity, so a null value throws NullPointerException and a
 * non-Long throws ClassCastException before the refresh.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.dalvevan.universal.remote.ui.InfraredTestActivity;

public final class InfraredTestObserver implements Observer {
    public final InfraredTestActivity activity;

    public InfraredTestObserver(InfraredTestActivity infraredTestActivity) {
        this.activity = infraredTestActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ((Long) obj).getClass();
        int state = InfraredTestActivity.INITIAL_STEP;
        this.activity.updateAdLayout();
    }
}
