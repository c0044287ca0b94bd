// Stand-in for the Smaato SDK (an ad network, not served here): an action a rich-media ad repeats; none is shown here.
package com.smaato.sdk.richmedia.mraid;

public final class RepeatableActionScheduler$RepeatingAction {
    public Scheduler this$0;

    /** Plans the next run. */
    public static final class Scheduler {
        public void schedule() {}
    }
}
