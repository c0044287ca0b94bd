/*
 * Groups the four factories a video player presenter is built from, each passed through
 * Objects.requireNonNull. Variant 0 of VideoPlayerCallback reads three of them. The icon factory
 * gets the scenario's vastMediaFileScenario, and the companion factory gets the whole
 * VastScenario. The state machine factory's result goes into the new VastVideoPlayerPresenter.
 */
package app.elretec.impl;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public final class PresenterFactories {

    @NonNull
    public final PlayerPreparerHolder preparerHolder;
    @NonNull
    public final CompanionPresenterFactory companionPresenterFactory;
    @NonNull
    public final IconPresenterFactory iconPresenterFactory;
    @NonNull
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    public PresenterFactories(
            @NonNull final PlayerPreparerHolder preparerHolder,
            @NonNull final CompanionPresenterFactory companionPresenterFactory,
            @NonNull final IconPresenterFactory iconPresenterFactory,
            @NonNull final VastVideoPlayerStateMachineFactory stateMachineFactory
    ) {
        this.preparerHolder = Objects.requireNonNull(preparerHolder);
        this.companionPresenterFactory = Objects.requireNonNull(companionPresenterFactory);
        this.iconPresenterFactory = Objects.requireNonNull(iconPresenterFactory);
        this.stateMachineFactory = Objects.requireNonNull(stateMachineFactory);
    }
}
