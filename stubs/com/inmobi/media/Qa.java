// Stand-in for an InMobi SDK internal (com.inmobi.media.Qa, not served): the holder of the bitmap a window PixelCopy fills; a() hands the copy's result to what waits for it.
package com.inmobi.media;

import android.graphics.Bitmap;
import kotlin.jvm.internal.OooOo_2;

public final class Qa {
    public final Bitmap bitmap;

    public Qa(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static void a(OooOo_2 callback, Qa sink, int copyResult) {
        if (callback != null) callback.OooO00o(sink, copyResult);
    }
}
