// Stand-in for the Smaato SDK (an ad network, not served here): holds the dialog of an expanded rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;

public final class OooO0Oo_2 {
    public Dialog OooO00o;
}
