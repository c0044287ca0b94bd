// Stand-in for the Smaato SDK (an ad network, not served here): a task of a native ad's model that holds its renderer; no native ad is shown here.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.nativead.NativeAdRenderer;
import java.lang.ref.WeakReference;

public final class NativeAdViewModel$OooO00o {
    public Model this$0;

    /** The native ad's model. */
    public static final class Model {
        public WeakReference<NativeAdRenderer> nativeAdRendererRef = new WeakReference<>(null);
    }
}
