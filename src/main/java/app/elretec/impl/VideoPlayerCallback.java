/*
 * Runs one of two stages that turn a prepared VideoPlayer into a VastVideoPlayerPresenter, picked
 * by variant; the five Object fields change meaning with it. A non-zero variant takes an Either of
 * VideoPlayer or Exception. It configures the player and wraps it in OooO0O0_2, or tracks an error
 * code, then passes an Either to the VideoPlayerCallback held in modelOrCallback. Variant 0 takes
 * an Either of OooO0O0_2 or Exception, which is the shape the other stage emits. It hands an
 * Either of a presenter or the Exception to the OooooO0_2 in callbackOrSettings.
 */
package app.elretec.impl;

import com.applovin.impl.OooooO0_2;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class VideoPlayerCallback implements NonNullConsumer {
    public final int variant;
    /**
     * Holds a PresenterFactories for variant 0 and a PlayerPreparerHolder otherwise.
     */
    public final Object factories;
    /**
     * For variant 0 the next fields hold a Logger, a VastScenario, a VastVideoPlayerModel and an
     * OooooO0_2. Otherwise they hold a VastMediaFileScenario, a VastErrorTracker, the next
     * VideoPlayerCallback and VideoSettings.
     */
    public final Object loggerOrMediaFileScenario;
    public final Object scenarioOrErrorTracker;
    public final Object modelOrCallback;
    public final Object callbackOrSettings;

    public VideoPlayerCallback(Object factories, Object loggerOrMediaFileScenario, Object scenarioOrErrorTracker,
                               Object modelOrCallback, Object callbackOrSettings, int variant) {
        this.variant = variant;
        this.factories = factories;
        this.loggerOrMediaFileScenario = loggerOrMediaFileScenario;
        this.scenarioOrErrorTracker = scenarioOrErrorTracker;
        this.modelOrCallback = modelOrCallback;
        this.callbackOrSettings = callbackOrSettings;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.variant;
        boolean soundOn = false;
        switch (kind) {
            case 0:
                // builds the presenter around the prepared player
                Either either = (Either) obj;
                PresenterFactories presenterFactories = (PresenterFactories) this.factories;
                // getClass() throws NullPointerException if factories is null, before the Either
                // is read.
                presenterFactories.getClass();
                Exception error = (Exception) either.right();
                OooooO0_2 resultCallback = (OooooO0_2) this.callbackOrSettings;
                // An error on the right ends this stage here and no presenters are created. If
                // neither side is set, requireNonNull is reached with a null left.
                if (error != null) {
                    resultCallback.accept(Either.right(error));
                    return;
                }
                OooO0O0_2 videoPlayer = Objects.requireNonNull((OooO0O0_2) either.left());
                VastScenario vastScenario = (VastScenario) this.scenarioOrErrorTracker;
                // Both presenters use the same Logger. The state machine is created from the same
                // VastScenario that the companion factory receives.
                VastElementPresenter iconPresenter = presenterFactories.iconPresenterFactory.create((Logger) this.loggerOrMediaFileScenario, vastScenario.vastMediaFileScenario);
                VastElementPresenter companionPresenter = presenterFactories.companionPresenterFactory.create((Logger) this.loggerOrMediaFileScenario, vastScenario);
                resultCallback.accept(Either.left(new VastVideoPlayerPresenter((Logger) this.loggerOrMediaFileScenario, (VastVideoPlayerModel) this.modelOrCallback, companionPresenter, iconPresenter, videoPlayer, presenterFactories.stateMachineFactory.create(vastScenario))));
                return;
            default:
                // wraps the prepared video player, or tracks why preparing it failed
                VastErrorTracker vastErrorTracker = (VastErrorTracker) this.scenarioOrErrorTracker;
                Either either2 = (Either) obj;
                PlayerPreparerHolder playerPreparerHolder = (PlayerPreparerHolder) this.factories;
                playerPreparerHolder.getClass();
                // mediaFile is read before the error check, so loggerOrMediaFileScenario must be a
                // non-null VastMediaFileScenario on the failure path as well.
                MediaFile mediaFile = ((VastMediaFileScenario) this.loggerOrMediaFileScenario).mediaFile;
                Exception error2 = (Exception) either2.right();
                Object nextCallback = this.modelOrCallback;
                if (error2 == null) {
                    VideoPlayer videoPlayer2 = (VideoPlayer) either2.left();
                    Objects.requireNonNull(videoPlayer2);
                    long duration = videoPlayer2.getDuration();
                    VideoSettings videoSettings = (VideoSettings) this.callbackOrSettings;
                    // The duration is written into videoSettings before
                    // SkipButtonVisibilityManager.create receives that same settings object.
                    videoSettings.updateVideoDurationMillis(duration);
                    VideoViewResizeManager resizeManager = VideoViewResizeManager.create(mediaFile);
                    SkipButtonVisibilityManager skipButtonManager = SkipButtonVisibilityManager.create(videoSettings);
                    // Volume is 1.0 only when the ringer mode equals 2 and isVideoSoundOn is set.
                    // Example: ringer mode 1 with sound on, or mode 2 with sound off, gives 0.0.
                    if (videoPlayer2.getRingerMode() == 2 && videoSettings.isVideoSoundOn) {
                        soundOn = true;
                    }
                    videoPlayer2.setVolume(soundOn ? 1.0f : 0.0f);
                    ((VideoPlayerCallback) nextCallback).accept(Either.left(new OooO0O0_2(videoPlayer2, resizeManager, skipButtonManager, playerPreparerHolder.repeatableActionFactory, videoSettings)));
                    return;
                }
                try {
                    // Rethrowing lets the catch clauses sort the error by type.
                    // UnsupportedVideoPlayerException or MalformedVideoPlayerException is tracked
                    // with code 405, and any other Exception with 400. The last clause catches
                    // every Exception, so nothing escapes and the error is always forwarded below.
                    throw error2;
                } catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException unsupported) {
                    vastErrorTracker.track(new PlayerState.Builder().setErrorCode(405).build());
                } catch (Exception other) {
                    vastErrorTracker.track(new PlayerState.Builder().setErrorCode(400).build());
                }
                ((VideoPlayerCallback) nextCallback).accept(Either.right(error2));
                return;
        }
    }
}
