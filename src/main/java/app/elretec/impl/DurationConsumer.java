/*
 * Holds two millisecond values taken at construction and passes them unchanged, timeMillis then
 * totalMillis, to OooO0Oo of each OooO0O0_2.OooO00o_2 listener it is applied to.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;

public final class DurationConsumer implements Consumer<OooO0O0_2.OooO00o_2> {

    public final long timeMillis;
    public final long totalMillis;

    public DurationConsumer(long timeMillis, long totalMillis) {

        this.timeMillis = timeMillis;
        this.totalMillis = totalMillis;
    }

    @Override
    public void accept(OooO0O0_2.OooO00o_2 listener) {

        listener.OooO0Oo(timeMillis, totalMillis);
    }
}
