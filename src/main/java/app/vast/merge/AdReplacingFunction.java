package app.vast.merge;

import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.model.Ad;

/**
 * Returns the replacement for the target ad and any other ad unchanged.
 */
public final class AdReplacingFunction implements NullableFunction<Ad, Ad> {

    public final Ad target;

    public final Ad replacement;

    public AdReplacingFunction(Ad target, Ad replacement) {
        this.target = target;
        this.replacement = replacement;
    }

    @Override
    public final Ad apply(@Nullable Ad ad) {
        // Compares by identity, not equals. Only the exact target instance is swapped, and an
        // equal copy passes through unchanged.
        return ad == target ? replacement : ad;
    }
}
