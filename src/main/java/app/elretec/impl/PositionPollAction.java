/*
 * On each doAction, reads the current position through the owner's OooO00o field. It reports the
 * position only when it differs from the last value stored in OooO0oo.
 */
package app.elretec.impl;

import com.smaato.sdk.video.utils.RepeatableAction;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;

public final class PositionPollAction implements RepeatableAction.Listener {
    public final OooO0O0_2 owner;

    public PositionPollAction(OooO0O0_2 playerPresenter) {

        owner = playerPresenter;
    }

    @Override
    public final void doAction() {

        OooO0O0_2 playerPresenter = owner;
        long currentPositionMillis = playerPresenter.OooO00o.getCurrentPositionMillis();
        // Example: with 1000 stored, a reading of 1000 does nothing. A reading of 1250 stores 1250
        // first and then calls OooO00o(1250), so the same reading is not reported twice in a row.
        if (currentPositionMillis != playerPresenter.OooO0oo) {
            playerPresenter.OooO0oo = currentPositionMillis;
            playerPresenter.OooO00o(currentPositionMillis);
        }
    }
}
