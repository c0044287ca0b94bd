/*
 * Applies one of two DiPlayerLayer steps to a DiRegistry, chosen by the variant fixed at
 * construction. Variant 0 calls OooOo00, and every other value, negative ones included, calls
 * OooOo0o.
 */
package app.elretec.impl;

import com.smaato.sdk.core.di.DiRegistry;
import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class DiRegistryConsumer implements Consumer {
    public final int variant;

    public DiRegistryConsumer(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.variant;
        // An argument that is not a DiRegistry fails with ClassCastException before either branch
        // runs.
        DiRegistry diRegistry = (DiRegistry) obj;
        switch (kind) {
            case 0:
                DiPlayerLayer.OooOo00(diRegistry);
                return;
            default:
                DiPlayerLayer.OooOo0o(diRegistry);
                return;
        }
    }
}
