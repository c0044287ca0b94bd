/*
 * Bundles the link handler with the creators for VAST event and beacon trackers, each passed
 * through Objects.requireNonNull at construction.
 */
package app.elretec.impl;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public final class VastTrackingConfig {

    public final boolean enabled;

    @NonNull
    public final LinkHandler linkHandler;

    @NonNull
    public final VastEventTrackerCreator eventTrackerCreator;

    @NonNull
    public final VastBeaconTrackerCreator beaconTrackerCreator;


    public VastTrackingConfig(
            @NonNull final LinkHandler linkHandler,
            @NonNull final VastEventTrackerCreator eventTrackerCreator,
            @NonNull final VastBeaconTrackerCreator beaconTrackerCreator
    ) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(eventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(beaconTrackerCreator);
        // This is the only constructor and it sets enabled to true, so every instance reports
        // tracking as enabled.
        this.enabled = true;
    }

}
