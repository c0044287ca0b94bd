// Stand-in for an R8-renamed lambda type (kotlin.jvm.internal.OooOo_2, InMobi's window-screenshot code, not served): what waits for a PixelCopy result with the holder whose bitmap was filled.
package kotlin.jvm.internal;

public interface OooOo_2 {
    void OooO00o(com.inmobi.media.Qa sink, int copyResult);
}
