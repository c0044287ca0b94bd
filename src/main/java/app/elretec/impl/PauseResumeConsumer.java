/*
 * Calls one of two methods on an OooO0O0_2.OooO00o_2: OooO0OO when resume is true and OooO0o0 when
 * it is false. VolumeChangeHandler passes its muted flag in as resume.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;

public final class PauseResumeConsumer implements Consumer<OooO0O0_2.OooO00o_2> {

    public final boolean resume;

    public PauseResumeConsumer(boolean resume) {

        this.resume = resume;
    }

    @Override
    public void accept(OooO0O0_2.OooO00o_2 listener) {

        if (resume) {
            listener.OooO0OO();
        } else {
            listener.OooO0o0();
        }
    }
}
