/*
 * Picks the URL for a video ad click and hands it to a LinkHandler at most once per instance.
 * handleClick prefers the URL it is given and falls back to the VAST click-through URI. The shared
 * clickedFlag decides the path: the first call goes to handleUrlOnBackGround, and later calls
 * route onFailure through Objects.onNotNull.
 */
package app.elretec.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.Oooo00O_2;
import com.applovin.impl.OoooO0O_2;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.view.OooO0o0_2;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

public final class ClickHandler {

    /**
     * Starts false and is set true by the first handleClick. Nothing in this class clears it, so
     * every later click on the same instance takes the onFailure branch.
     */
    @NonNull
    public final AtomicReference<Boolean> clickedFlag = new AtomicReference<>(false);
    @NonNull
    public final Logger logger;
    @NonNull
    public final LinkHandler linkHandler;
    @Nullable
    public final VideoClicks videoClicks;

    public ClickHandler(@NonNull Logger logger, @NonNull LinkHandler linkHandler, @Nullable VideoClicks videoClicks) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.logger = Objects.requireNonNull(logger);
        this.videoClicks = videoClicks;
    }

    public void handleClick(final @Nullable String intentUrl,
                            final @NonNull Runnable onSuccess,
                            final @Nullable Runnable onFailure) {
        final String urlString;
        // Example: with a null or "" intentUrl and clickThrough.uri set, that uri is used. If
        // videoClicks or clickThrough is null, urlString stays null and is still passed to the
        // link handler.
        if (TextUtils.isEmpty(intentUrl)) {
            final VastBeacon clickThroughUrl = videoClicks == null ? null : videoClicks.clickThrough;
            urlString = clickThroughUrl == null ? null : clickThroughUrl.uri;
        } else {
            urlString = intentUrl;
        }

        // only the first click is passed on to the link handler
        if (!clickedFlag.get()) {
            // The flag is set before handleUrlOnBackGround is called, so a click that arrives
            // while the URL is still being handled already sees true.
            clickedFlag.set(true);
            // onSuccess is wrapped with this instance in OoooO0O_2, and onFailure is wrapped
            // together with the chosen URL in Oooo00O_2.
            linkHandler.handleUrlOnBackGround(urlString, new OoooO0O_2(17, this, onSuccess), new Oooo00O_2(this, onFailure, urlString));
        } else {
            Objects.onNotNull(onFailure, new OooO0o0_2(0));
        }
    }
}
