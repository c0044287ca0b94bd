/*
 * Bundles a DateFormatUtils and a RandomUtils into one holder with final fields, passing each
 * argument through Objects.requireNonNull before it is stored.
 */
package app.vast.context;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

public final class AdUtilsHolder {
    public final DateFormatUtils dateFormatUtils;
    public final RandomUtils randomUtils;

    public AdUtilsHolder(
            @NonNull DateFormatUtils dateFormatUtils,
            @NonNull RandomUtils randomUtils) {
        // Both fields are final, so they are set once here and cannot be swapped afterwards.
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }
}
