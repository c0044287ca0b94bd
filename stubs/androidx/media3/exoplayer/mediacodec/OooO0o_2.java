// Stand-in for a Media3 codec-side interface (R8-renamed, not served under this name): action.MultiTypeHandler implements it; no member of it is called.
package androidx.media3.exoplayer.mediacodec;

public interface OooO0o_2 {
}
