// Stand-in for the Smaato SDK (an ad network, not served here): what renders a loaded native ad and reports its impression and clicks.
package com.smaato.sdk.nativead;

import android.view.View;

import java.util.Collection;

public interface NativeAdRenderer {
    NativeAdAssets getAssets();

    void onDestroyView();

    void registerForImpression(View view);

    void registerForClicks(Collection<? extends View> views);
}
