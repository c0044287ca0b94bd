// Stand-in for the Smaato SDK's rich-media resize manager (an ad network, not served here): the view it shows while an ad is resized.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public final class ResizeManager {
    public View OooO0Oo;
    public View OooO0o0;
}
