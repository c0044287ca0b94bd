/*
 * Starts the local stream server and wires the cast backends together. It creates a StreamHost on
 * a port found from 19991 and makes it the cast listener, the connection manager, the Fire TV URL
 * resolver and the Chromecast URL provider. It then links the Connect SDK, Fire TV and Chromecast
 * backends to the shared cast playback listener, gives each its supported brands, and registers
 * each one's device listener with UniversalDeviceControl.
 */
package app.cast.setup;

import android.os.Handler;

import com.dalvevan.universal.remote.UniversalApplication;
import com.dalvevan.universal.remote.cast.CastPlaybackListener;

import app.cast.ChromecastManager;
import app.device.task.UniversalDeviceControl;
import brand.DeviceBrand;
import java.util.Arrays;
import app.cast.session.CastSessionManager;
import app.firetv.FireTvManager;
import app.tasks2.DelayedStart;
import app.util6.MainThreadRunner;
import stream.server.StreamHost;

import remote.common.utils.DeviceUtils;

public final class CastInitTask implements Runnable {
    @Override public final void run() {
        UniversalApplication app = UniversalApplication.InstanceAccessor.getInstance();
        int baseline = DeviceUtils.findAvailablePort(19991);
        StreamHost host = new StreamHost(app, baseline);

        CastPlaybackListener.castListener = host;

        try {
            host.server.start();
        } catch (Exception e) {
            e.printStackTrace();

            Handler h = MainThreadRunner.mainHandler;
            DelayedStart retry = new DelayedStart(host, 2);
            // A failed start does not stop setup: a DelayedStart for the host is posted to the
            // main thread to run after 10 seconds, and the host is still registered below.
            MainThreadRunner.mainHandler.postDelayed(retry, 10000L);
        }

        CastSessionManager.connectionManager = host;
        FireTvManager.INSTANCE.setMediaUrlResolver(host);
        ChromecastManager.urlProvider = host;

        // The one cast player is made here, so a session that a backend starts before any screen is kept.
        CastPlaybackListener.INSTANCE.setPlaybackManager(SessionRegistry.sessions);
        // Each backend reports to the cast player and follows the device hub's connections of its brands.
        CastSessionManager.INSTANCE.setCastManager(CastPlaybackListener.INSTANCE);
        CastSessionManager.INSTANCE.getSupportedDeviceIds().addAll(Arrays.asList(DeviceBrand.ROKU, DeviceBrand.LG_WEBOS,
                DeviceBrand.LG_NetCAST, DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.DLNA));
        CastSessionManager.INSTANCE.getHandlerThread().start();
        // The handler thread is started first because an unstarted HandlerThread has no looper,
        // and getLooper would return null.
        CastSessionManager.INSTANCE.setHandler(new Handler(CastSessionManager.INSTANCE.getHandlerThread().getLooper()));
        UniversalDeviceControl.INSTANCE.addListener(CastSessionManager.INSTANCE.getDeviceEventListener());
        FireTvManager.INSTANCE.setCastController(CastPlaybackListener.INSTANCE);
        FireTvManager.INSTANCE.getSupportedDevices().add(DeviceBrand.AMAZON);
        UniversalDeviceControl.INSTANCE.addListener(FireTvManager.INSTANCE.getDeviceListener());
        ChromecastManager.castCallback = CastPlaybackListener.INSTANCE;
        ChromecastManager.INSTANCE.getSupportedDeviceTypes().add(DeviceBrand.CHROMECAST);
        UniversalDeviceControl.INSTANCE.addListener(ChromecastManager.INSTANCE.getDeviceEventListener());
    }
}
