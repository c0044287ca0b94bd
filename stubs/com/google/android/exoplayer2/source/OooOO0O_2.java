// Stand-in for an ExoPlayer 2 media-source internal (R8-renamed, not served under this name by exoplayer-core): nothing creates one.
package com.google.android.exoplayer2.source;

public final class OooOO0O_2 {
    private OooOO0O_2() {}

    public void OooOO0o() {}
}
