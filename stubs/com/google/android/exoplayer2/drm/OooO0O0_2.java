// Stand-in for an ExoPlayer DRM-side holder (R8-renamed, not served under this name): action.MultiTypeHandler implements its nested interface; no member of it is called.
package com.google.android.exoplayer2.drm;

public final class OooO0O0_2 {
    private OooO0O0_2() {}

    public interface OooO0O0_3 {
    }
}
