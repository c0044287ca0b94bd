/*
 * Passes a width and height taken at construction, in that order, to OooO0oo of each
 * OooO0O0_2.OooO00o_2 listener it is applied to.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;

public final class VideoSizeConsumer implements Consumer<OooO0O0_2.OooO00o_2> {

    public final float width;
    public final float height;

    public VideoSizeConsumer(float width, float height) {

        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(OooO0O0_2.OooO00o_2 listener) {

        listener.OooO0oo(width, height);
    }
}
