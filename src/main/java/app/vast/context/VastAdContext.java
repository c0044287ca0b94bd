/*
 * Holds the date formatting helper alongside an optional VAST scenario and an optional universal
 * ad id; only the formatter goes through Objects.requireNonNull.
 */
package app.vast.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastScenario;

public final class VastAdContext {
    public final DateFormatUtils dateFormatUtils;
    public final UniversalAdId universalAdId;
    public final VastScenario scenario;

    public VastAdContext(
            @NonNull DateFormatUtils dateFormatUtils,
            @Nullable VastScenario scenario,
            @Nullable UniversalAdId universalAdId) {
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        // The scenario and universalAdId are stored as given, so either may be null and readers
        // must check them.
        this.scenario = scenario;
        this.universalAdId = universalAdId;
    }
}
