/*
 * Serves two buttons on the channel screen, chosen by mode. Mode 0 logs a brand-specific refresh
 * event when the fragment has a device, then reloads the channels whether or not anything was
 * logged. Any other mode opens ConnectActivity from the fragment's activity with two false flags,
 * an empty string and the source "channel".
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import device.RemoteDevice;
import app.eventlog.EventLogger;
import com.dalvevan.universal.remote.ui.ConnectActivity;
import com.dalvevan.universal.remote.ui.FragmentChannel;
import remote.market.analytics.AnalyticsManager;

public final class ChannelClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentChannel channelFragment;

    public ChannelClickListener(FragmentChannel fragmentChannel, int i) {
        this.mode = i;
        this.channelFragment = fragmentChannel;
    }

    @Override
    public final void onClick(View view) {
        FragmentChannel channelFragment = this.channelFragment;
        switch (this.mode) {
            case 0:
                RemoteDevice remoteDevice = channelFragment.device;
                if (remoteDevice != null) {
                    String str;
                    // The event name comes from the ordinal of the device's brand enum, so
                    // reordering that enum changes which event is sent. Several ordinals share a
                    // name; for example 1, 7 and 13 all give the same refresh event.
                    switch (remoteDevice.getBrand().ordinal()) {
                        case 0:
                            str = "roku_click_channel_refresh";
                            break;
                        case 1:
                        case 7:
                        case 13:
                            str = "samsung_click_channel_refresh";
                            break;
                        case 2:
                            str = "firetv_click_channel_refresh";
                            break;
                        case 3:
                        case 8:
                            str = "lg_click_channel_refresh";
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 11:
                        case 12:
                        // Ordinals 4, 5, 6, 11 and 12, and any ordinal not listed, give an empty
                        // name, which the length check below uses to skip logging.
                        default:
                            str = "";
                            break;
                        case 9:
                            str = "vizio_click_channel_refresh";
                            break;
                        case 10:
                            str = "sony_click_channel_refresh";
                            break;
                        case 14:
                            str = "hisense_click_channel_refresh";
                            break;
                    }
                    // Both loggers get the same new empty Bundle, so the event carries no
                    // parameters.
                    if (str.length() > 0) {
                        Bundle bundle = new Bundle();
                        AnalyticsManager.INSTANCE.logEvent(str, bundle);
                        EventLogger.INSTANCE.logEvent(bundle, str);
                    }
                }
                // Runs even with no device or no event name, so logging never blocks a refresh.
                channelFragment.startLoadingChannels();
                return;
            default:
                boolean z = ConnectActivity.amazonShown;
                ConnectActivity.Launcher2.start(channelFragment.getActivity(), false, "", false, "channel");
                return;
        }
    }
}
