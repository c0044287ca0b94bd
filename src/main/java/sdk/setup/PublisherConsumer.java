/*
 * Captures a String and a variant code, then on accept passes that String with the incoming
 * argument to SmaatoSdk.OooO00o for variant 0, or to MraidJsMethods.OooOO0O for any other variant.
 */
package sdk.setup;

import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.util.fi.BiConsumer;
import java.util.function.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;

public final class PublisherConsumer implements Consumer {
    public final int variant;
    public final String value;

    public PublisherConsumer(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        int variant = this.variant;
        String value = this.value;
        switch (variant) {
            case 0:
                // In this branch the argument must be a SmaatoInstance, or the cast throws
                // ClassCastException.
                SmaatoSdk.OooO00o(value, (SmaatoInstance) obj);
                return;
            default:
                MraidJsMethods.OooOO0O(value, (BiConsumer) obj);
                return;
        }
    }
}
