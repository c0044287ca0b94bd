// Stand-in for a Smaato SDK internal class (an ad network, not served here): no rich-media ad is shown, so there is nothing to present.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;
import android.view.View;

public final class MraidPresenterImpl {
    private MraidPresenterImpl() {}

    /** Hands both strings to the callback. */
    public static void OooO0O0(String first, String second, com.smaato.sdk.core.util.fi.BiConsumer callback) {
        callback.accept(first, second);
    }

    public void handleClose() {}

    public static void OooOO0o(MraidPresenterImpl presenter, com.smaato.sdk.core.util.Whatever value) {}

    public static void OooO0o0(MraidPresenterImpl presenter, com.smaato.sdk.core.util.Whatever value) {}

    public static void handleContentView(MraidPresenterImpl presenter, com.smaato.sdk.richmedia.widget.RichMediaAdContentView view) {}

    public static void OooO0Oo(MraidPresenterImpl presenter, com.smaato.sdk.richmedia.widget.RichMediaAdContentView view) {}

    public static void OooO0oO(com.smaato.sdk.core.util.Whatever value, java.util.function.Consumer consumer) {}

    public static void handleFlag(MraidPresenterImpl presenter, Boolean flag) {}

    public void onWasExpanded() {}

    public static void OooO0oo(MraidPresenterImpl presenter, com.smaato.sdk.core.util.Whatever value) {}

    public static void OooOO0(Boolean value, com.smaato.sdk.core.util.fi.Consumer consumer) {}

    public static void OooOO0O(MraidPresenterImpl presenter, View view, Context context) {}
}
