// Stand-in for the Smaato SDK (an ad network, not served here): an action repeated while a video ad plays; none plays here.
package com.smaato.sdk.video.utils;

public final class RepeatableAction {
    private RepeatableAction() {}

    /** Run on each repeat. */
    public interface Listener {
        void doAction();
    }
}
