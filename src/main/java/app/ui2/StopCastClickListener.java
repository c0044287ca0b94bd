/*
 * Stops casting from the mini player. It logs the end of the current media, stops playback on the
 * shared cast player and, for one device brand, schedules a follow-up task on the first connected
 * device. Logging uses the item read before playback is stopped.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import com.dalvevan.universal.remote.customView.MiniPlayerView;

import app.actions.CastHelper;
import app.cast.setup.SessionRegistry;
import app.cast.setup.UniversalSession;
import app.device.task.UniversalDeviceControl;
import app.util6.MainThreadRunner;
import brand.DeviceBrand;
import media.cast.CastPlayer;
import device.ConnectionState;
import device.DeviceEventListener;
import device.RemoteDevice;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch.BackgroundTask;

import remote.common.media.MediaItem;
import remote.common.media.local.image.ImageItem;

public final class StopCastClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = MiniPlayerView.INITIAL_STATE;
        CastPlayer<String, UniversalSession> castPlayer = SessionRegistry.sessions;
        MediaItem currentMediaItem = castPlayer.getCurrentMediaItem();
        if (currentMediaItem != null) {
            // The event name depends only on the item's type: an ImageItem logs the photo event,
            // and any other item logs the video event.
            MiniPlayerView.Companion.logAnalyticsEvent(currentMediaItem instanceof ImageItem ? "cast_photo_mini_player_stop" : "cast_video_mini_player_stop");
            CastHelper.INSTANCE.logCastEnd(currentMediaItem);
        }
        // Playback is stopped even when there is no current item, so the stop still runs when
        // nothing is logged.
        castPlayer.stopPlayback(true);
        ArrayList connectedDevices = UniversalDeviceControl.INSTANCE.getDevicesByState(ConnectionState.CONNECTED);
        // Only the first device in the connected list is checked. With no connected device, the
        // click ends after stopping playback.
        if (!connectedDevices.isEmpty()) {
            RemoteDevice device = (RemoteDevice) connectedDevices.get(0);
            if (device.getBrand() == DeviceBrand.ROKU) {
                Handler handler = MainThreadRunner.mainHandler;
                // The background task runs 200 ms after the stop, and only when the device's brand
                // equals the DeviceBrand constant tested above.
                BackgroundTask task = new BackgroundTask(device, 18);
                MainThreadRunner.mainHandler.postDelayed(task, 200L);
            }
        }
    }
}
