// Stand-in for the Smaato SDK (an ad network, not served here): the states of a rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidStateMachineFactory {
    private MraidStateMachineFactory() {}

    /** A rich-media ad's state. */
    public enum State {
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED,
        HIDDEN
    }
}
