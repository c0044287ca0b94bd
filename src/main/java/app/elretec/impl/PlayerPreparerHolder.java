/*
 * Pairs a VideoPlayerPreparer with a RepeatableActionFactory, each passed through
 * Objects.requireNonNull at construction. PresenterFactories carries one of these. The non-zero
 * variant of VideoPlayerCallback takes repeatableActionFactory from it when it wraps a prepared
 * VideoPlayer in OooO0O0_2.
 */
package app.elretec.impl;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.RepeatableActionFactory;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPreparer;

public final class PlayerPreparerHolder {

    @NonNull
    public final VideoPlayerPreparer preparer;
    @NonNull
    public final RepeatableActionFactory repeatableActionFactory;

    public PlayerPreparerHolder(
            @NonNull final VideoPlayerPreparer preparer,
            @NonNull final RepeatableActionFactory repeatableActionFactory) {
        this.preparer = Objects.requireNonNull(preparer);
        this.repeatableActionFactory = Objects.requireNonNull(repeatableActionFactory);
    }
}
