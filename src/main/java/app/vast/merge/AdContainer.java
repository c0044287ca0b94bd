package app.vast.merge;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

/**
 * Holds a VAST ad together with the model (for example its Wrapper) that belongs to it.
 */
public final class AdContainer<VastModel> {

    @NonNull
    public final Ad ad;

    @NonNull
    public final VastModel model;

    /**
     * Both fields are required. A null ad or model is rejected at construction, so readers of the
     * fields need no null checks.
     */
    public AdContainer(@NonNull Ad ad, @NonNull VastModel model) {
        this.ad = Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
        this.model = Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
    }
}
