/*
 * Restarts the mirror HTTP server. It stops and clears any server held by M3U8MirrorManager and
 * picks a port starting from the manager's stored one. It then starts a VideoRangeServer with the
 * given DLNA flag and stores it as the current server.
 */
package app.mirror;

import com.dalvevan.m3u8mirror.M3U8MirrorManager;

import fi.iki.elonen.NanoHTTPD;

import remote.common.utils.DeviceUtils;

public final class MirrorStarter implements Runnable {
    public final boolean dlnaFlag;

    public MirrorStarter(boolean enableDlna) {
        this.dlnaFlag = enableDlna;
    }

    @Override public final void run() {
        boolean enableDlna = this.dlnaFlag;
        NanoHTTPD current = M3U8MirrorManager.currentServer;
        if (current != null) {
            current.stop();
            M3U8MirrorManager.currentServer = null;
        }

        M3U8MirrorManager.port = DeviceUtils.findAvailablePort(M3U8MirrorManager.port);
        try {
            VideoRangeServer server = new VideoRangeServer(M3U8MirrorManager.port);
            server.dlnaEnabled = enableDlna;
            server.start();
            // Stored only after start succeeds, so on failure currentServer stays null.
            M3U8MirrorManager.currentServer = server;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
