// Stand-in for the Smaato SDK (an ad network, not served here): shows a VAST companion or icon with an animation; none is shown here.
package com.smaato.sdk.video.utils;

import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class AnimationHelper {
    private AnimationHelper() {}

    public void showWithAnim(VastElementView view) {}
}
