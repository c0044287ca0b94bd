/*
 * Groups a DataCollector, a RequestInfoProvider and an SdkConfiguration into one object with final
 * fields, so the three travel together as a unit.
 */
package app.vast.context;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public final class SdkDependencies {
    public final DataCollector dataCollector;
    public final RequestInfoProvider requestInfoProvider;
    public final SdkConfiguration sdkConfiguration;

    public SdkDependencies(
            @NonNull DataCollector dataCollector,
            @NonNull RequestInfoProvider requestInfoProvider,
            @NonNull SdkConfiguration sdkConfiguration) {
        // Each argument goes through Objects.requireNonNull, in parameter order, before its final
        // field is set once.
        this.dataCollector = Objects.requireNonNull(dataCollector);
        this.requestInfoProvider = Objects.requireNonNull(requestInfoProvider);
        this.sdkConfiguration = Objects.requireNonNull(sdkConfiguration);
    }
}
