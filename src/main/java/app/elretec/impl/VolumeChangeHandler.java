/*
 * Reacts to a VideoPlayer volume change. It hands a MuteIconConsumer for the value in
 * presenter.OooO0oO, and a PauseResumeConsumer for presenter.OooO0o0, to Objects.onNotNull.
 */
package app.elretec.impl;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

public final class VolumeChangeHandler implements VideoPlayer.OnVolumeChangeListener {
    public final OooO0O0_2 presenter;

    public VolumeChangeHandler(OooO0O0_2 playerPresenter) {
        this.presenter = playerPresenter;
    }

    @Override // com.smaato.sdk.video.vast.vastplayer.VideoPlayer.OnVolumeChangeListener
    public final void onVolumeChanged(float volume) {
        OooO0O0_2 playerPresenter = this.presenter;
        // getClass() throws NullPointerException if presenter is null.
        playerPresenter.getClass();
        // Only an exact 0.0f counts as muted. Example: 0.0 builds both consumers with true, so the
        // pause/resume consumer would call OooO0OO; 0.01 builds both with false.
        boolean muted = volume == 0.0f;
        Objects.onNotNull(playerPresenter.OooO0oO.get(), new MuteIconConsumer(muted));
        Objects.onNotNull(playerPresenter.OooO0o0, new PauseResumeConsumer(muted));
    }
}
