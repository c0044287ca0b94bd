/*
 * Two platform calls with no shared state: one sets a view's outline spot shadow color, the other
 * builds a media-session remote user record.
 */
package app.platform;

import android.media.session.MediaSessionManager;
import android.view.View;

public final class OutlineShadowHelper {

    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        // The record is built and dropped, so the call only runs the constructor; the constructor
        // takes the package name first, then pid and uid.
        new android.media.session.MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Color comes before the view in the parameter list.
     */
    public static void setOutlineShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
