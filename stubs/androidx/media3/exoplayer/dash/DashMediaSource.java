// Stand-in for Media3's DASH media source (its module is not on the build path; the app only reaches one R8-renamed call): the manifest reload it is asked for does nothing here.
package androidx.media3.exoplayer.dash;

public final class DashMediaSource {
    public void OooOoOO() {}

    public void OooOoO0(boolean scheduleRefresh) {}
}
