/*
 * Bundles one payload object with an integer task id, so that a single Runnable type can carry
 * many different deferred actions. run() switches on the id and casts the payload to the type that
 * branch expects, so an id paired with the wrong payload fails with a ClassCastException. Most
 * branches make one call and return. Id 10 is a blocking read loop over a TV remote socket that
 * replies to incoming messages, and id 11 loops moving microphone samples into a MediaCodec
 * encoder, so both hold their thread until they exit. Ids outside 0 to 27 take the default branch.
 */
package app.dispatch;

import android.media.AudioRecord;
import android.media.MediaCodec;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.capture.EncoderAction;
import app.capture.EncoderState;
import app.capture2.AudioRecorder;
import app.connect.launcher.PlayMediaListener;
import app.connect.launcher.RokuService;
import app.connect.launcher.StartCastStateTask;
import app.device.task.UniversalDeviceControl;
import app.discovery.TvRemoteClient;
import app.infrared.load.DeviceManager;
import airplay.discovery.AirPlayDevice;
import dropdown.PopupStateHolder;
import device.DeviceEvent;
import device.RemoteDevice;

import com.applovin.impl.a8;
import com.applovin.impl.s3;
import com.applovin.impl.sdk.d;
import com.applovin.impl.sdk.k;
import com.applovin.impl.v1;
import com.applovin.impl.y3;
import com.dalvevan.universal.remote.databinding.LayoutSettingPageBinding;
import com.dalvevan.universal.remote.ui.CastImageActivity;
import com.dalvevan.universal.remote.ui.GridItemFragment;
import com.dalvevan.universal.remote.ui.SettingActivity;
import com.google.polo.wire.protobuf.RemoteProto;
import com.inmobi.media.Ab;
import com.inmobi.media.E1;
import com.inmobi.media.M1;
import com.inmobi.media.T7;
import com.inmobi.media.Ya;
import com.inmobi.media.ic;
import com.inmobi.media.l9;
import com.inmobi.media.x1;
import com.revenuecat.purchases.common.Dispatcher;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobSmaatoNativeAdapter;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Timer;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Cast in run() to a type fixed by taskId; callers must pass the object that matches the id.
     */
    public final Object payload;
    /**
     * Selects the branch in run(); it is final, so one instance performs the same action every
     * time it runs.
     */
    public final int taskId;

    public DispatchRunnable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((Toolbar) payload).showOverflowMenu();
                return;
            case 1:
                ((androidx.mediarouter.media.OooOoO0_2.OooO0o_2) payload).OooO0O0();
                return;
            // Ids 2 through 7 and 19 through 27 each pass the payload to one static method, cast
            // to that method's parameter type.
            case 2:
                a8.OooO00o((k) payload);
                return;
            case 3:
                s3.OooO0OO((s3) payload);
                return;
            case 4:
                d.OooO0OO((d) payload);
                return;
            case 5:
                v1.OooOOoo((v1) payload);
                return;
            case 6:
                y3.OooOO0o((y3) payload);
                return;
            case 7:
                com.facebook.internal.OooO_2.OooO0oO((com.facebook.internal.OooO_2) payload);
                return;
            case 8:
                // Here the payload is a Throwable, handed to the static OooO0O0 method of the
                // RevenueCat Dispatcher.
                com.revenuecat.purchases.common.Dispatcher.OooO0O0((Throwable) payload);
                return;
            case 9:
                ResizeManager resizeManager = (ResizeManager) payload;
                Objects.onNotNull(resizeManager.OooO0o0, new com.smaato.sdk.core.lifecycle.OooO0O0_2(resizeManager, 2));
                return;
            case 10: {
                // One 65535-byte buffer is reused for every length-prefixed frame read on this
                // connection; only frames larger than it get their own array.
                final byte[] buffer = new byte[65535];
                final TvRemoteClient remoteClient = (TvRemoteClient) payload;
                // The loop exits only through the return below, when the client's socket is null
                // or no longer connected; errors call disconnect(true) and then come back to this
                // check.
                while (true) {
                    final Socket socket = remoteClient.socket;
                    if (socket == null || !socket.isConnected()) {
                        return;
                    }

                    // The ordinal of the device brand picks the wire format: 12 uses the
                    // length-prefixed frames below, 11 skips to the delimited protobuf reader, and
                    // any other value goes straight back to the socket check.
                    final int protocol = remoteClient.deviceInfo.getBrand().ordinal();
                    if (protocol != 11) {
                        if (protocol != 12) {
                            continue;
                        }
                        // Length-prefixed frames: 4-byte header, payload length in bytes 2..3.
                        try {
                            final InputStream inputStream = remoteClient.inputStream;
                            // Reads until all four header bytes have arrived, because read may
                            // return fewer bytes than asked for; -5 marks end of stream.
                            int remaining = 4;
                            int headerRead = 0;
                            while (headerRead < 4) {
                                final int read = inputStream.read(buffer, headerRead, remaining);
                                if (read < 0) {
                                    headerRead = -5;
                                    break;
                                }
                                headerRead += read;
                                remaining -= read;
                            }
                            int frameLength;
                            if (-5 != headerRead) {
                                // Bytes 2 and 3 form an unsigned big-endian length: 0x01 and 0x2C
                                // give 300, and so a 304-byte frame. The length can reach 65535,
                                // so a frame with its header can reach 65539.
                                final int payloadLength = ((buffer[2] & 0xff) << 8) | (buffer[3] & 0xff);
                                frameLength = payloadLength + 4;
                                byte[] frame;
                                boolean overflow;
                                // A frame longer than the shared buffer, for example a payload of
                                // 65534 giving 65538 bytes, is read into a fresh array rather than
                                // past the end of the buffer.
                                if (65535 < frameLength) {
                                    frame = new byte[frameLength];
                                    overflow = true;
                                } else {
                                    frame = buffer;
                                    overflow = false;
                                }
                                int bodyRead = 0;
                                int bodyRemaining = payloadLength;
                                while (bodyRead < payloadLength) {
                                    // The body is placed right after the 4-byte header; reads loop
                                    // because the stream may deliver it in pieces.
                                    final int read = inputStream.read(frame, 4 + bodyRead, bodyRemaining);
                                    if (read < 0) {
                                        bodyRead = -5;
                                        break;
                                    }
                                    bodyRead += read;
                                    bodyRemaining -= read;
                                }
                                if (-5 != bodyRead) {
                                    if (overflow) {
                                        // -2 flags an oversized frame whose bytes are not in the
                                        // shared buffer, so the copy step below skips it.
                                        frameLength = -2;
                                    }
                                } else {
                                    frameLength = -5;
                                }
                            } else {
                                frameLength = -5;
                            }
                            // End of stream in either the header or the body disconnects the
                            // client and returns to the socket check.
                            if (frameLength == -5) {
                                remoteClient.disconnect(true);
                                continue;
                            }
                            if (frameLength >= 0) {
                                final byte[] copyArray = new byte[frameLength];
                                System.arraycopy(buffer, 0, copyArray, 0, frameLength);
                            }
                            continue;
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            remoteClient.disconnect(true);
                            continue;
                        }
                    }

                    try {
                        // parseDelimitedFrom reads a varint length and then that many message
                        // bytes, and returns null when the stream is already at its end.
                        final RemoteProto.RemoteMessage message = RemoteProto.RemoteMessage.parseDelimitedFrom(remoteClient.inputStream);
                        if (message != null) {
                            // The request case number picks the reply: 1 answers a configure
                            // request with its own code, 2 sends a SetActive message with the
                            // value 622, and 8 echoes the ping's val1 in a PingResponse; other
                            // cases get no reply.
                            switch (message.getRequestCase().getNumber()) {
                                case 1:
                                    remoteClient.sendConfigure(message.getConfigure().getCode());
                                    break;
                                case 2: {
                                    final RemoteProto.RemoteMessage.Builder builder = RemoteProto.RemoteMessage.newBuilder();
                                    final RemoteProto.SetActive.Builder activeBuilder = RemoteProto.SetActive.newBuilder();
                                    activeBuilder.setActive(622);
                                    builder.setSetActive(activeBuilder.build());
                                    remoteClient.sendMessage(builder);
                                    break;
                                }
                                case 8: {
                                    final int val1 = message.getPingRequest().getVal1();
                                    final RemoteProto.RemoteMessage.Builder builderPing = RemoteProto.RemoteMessage.newBuilder();
                                    final RemoteProto.PingResponse.Builder remotePingResponseBuilder = RemoteProto.PingResponse.newBuilder();
                                    remotePingResponseBuilder.setVal1(val1);
                                    builderPing.setPingResponse(remotePingResponseBuilder.build());
                                    remoteClient.sendMessage(builderPing);
                                    break;
                                }
                            }
                        } else {
                            // The end of the stream: the TV has closed the channel.
                            remoteClient.disconnect(true);
                        }
                    } catch (Exception e) {
                        // Any parse or send failure disconnects the client, and the loop then
                        // rechecks the socket.
                        e.printStackTrace();
                        remoteClient.disconnect(true);
                    }
                }
            }
            case 11: {
                final AudioRecorder audioRecorder = (AudioRecorder) payload;
                try {
                    // Repeats while running is false; apart from that flag, the only way out is an
                    // exception caught below.
                    while (!audioRecorder.running) {
                        int i2 = -1;
                        final MediaCodec encoder = audioRecorder.encoder;
                        // MediaCodec timeouts are in microseconds, so this waits up to 10 ms for a
                        // free input buffer; -1, from a timeout or a null encoder, makes this pass
                        // do nothing and try again.
                        int inputBufferId = encoder != null ? encoder.dequeueInputBuffer(10000L) : -1;
                        if (inputBufferId >= 0) {
                            final MediaCodec encoder2 = audioRecorder.encoder;
                            final ByteBuffer inputBuffer = encoder2 != null ? encoder2.getInputBuffer(inputBufferId) : null;
                            if (inputBuffer != null) {
                                inputBuffer.clear();
                                final AudioRecord audioRecord = audioRecorder.audioRecord;
                                if (audioRecord != null) {
                                    // Fills the codec buffer with up to config.bufferSize bytes;
                                    // i2 stays -1 when there is no AudioRecord, so nothing is
                                    // queued.
                                    i2 = audioRecord.read(inputBuffer, audioRecorder.config.bufferSize);
                                }
                                final boolean hasData = i2 > 0;
                                if (hasData) {
                                    final byte[] arrayData = new byte[inputBuffer.capacity()];
                                    inputBuffer.get(arrayData, 0, arrayData.length);
                                    inputBuffer.position(0);

                                    final MediaCodec encoder3 = audioRecorder.encoder;
                                    if (encoder3 != null) {
                                        // Queues only the i2 bytes actually read, stamped with a
                                        // presentation time in microseconds: a nanoTime of
                                        // 5,000,000,000 gives 5,000,000.
                                        encoder3.queueInputBuffer(inputBufferId, 0, i2, System.nanoTime() / 1000, 0);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception ends the loop and reports EncoderState.IDLE with the ENQUEUE
                    // action.
                    audioRecorder.notifyState(EncoderState.IDLE, EncoderAction.ENQUEUE);
                }
                return;
            }
            case 12:
                ((CastImageActivity) payload).finish();
                return;
            case 13: {
                final RecyclerView recyclerView = (RecyclerView) payload;
                final int childCount = recyclerView.getChildCount();
                // Checks only the child views currently attached to the RecyclerView, and only the
                // first BannerViewHolder found renders its ad.
                for (int i = 0; i < childCount; i++) {
                    final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (holder instanceof GridItemFragment.BannerViewHolder) {
                        ((GridItemFragment.BannerViewHolder) holder).renderAd();
                        return;
                    }
                }
                return;
            }
            case 14:
                final Integer keyCode = 3;
                UniversalDeviceControl.sendRemoteAction((RemoteDevice) payload, DeviceEvent.CommandType.KEY_EVENT, keyCode);
                return;
            case 15: {
                final SettingActivity activity = (SettingActivity) payload;
                // Skips the scroll once the activity is finishing or destroyed, so a late post
                // does not touch its views.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    final LayoutSettingPageBinding binding = (LayoutSettingPageBinding) activity.getBinding();
                    final NestedScrollView nested = binding.nestedContent;
                    final int scrollX = nested.getScrollX();
                    // The deltas are the negatives of the current offsets, so the content scrolls
                    // back to its top-left corner: scrollY 480 gives smoothScrollBy(0, -480).
                    final int deltaX = 0 - scrollX;
                    final int scrollY = nested.getScrollY();
                    final int deltaY = 0 - scrollY;
                    nested.smoothScrollBy(deltaX, deltaY);
                    return;
                }
                return;
            }
            case 16: {
                final AirPlayDevice device = (AirPlayDevice) payload;
                // Updates the stored entry under the device's own deviceId.
                DeviceManager.updateDevice(device, device.deviceId);
                return;
            }
            case 17: {
                final RokuService roku = ((PlayMediaListener) payload).service;
                // A non-null pollTask means a poll was already scheduled, so a later run does not
                // schedule another while the field is set.
                if (roku.pollTask == null) {
                    final StartCastStateTask timerTask = new StartCastStateTask(roku);
                    roku.pollTask = timerTask;
                    // The Timer is created on first use and then kept on the service for reuse.
                    Timer timer = roku.timer;
                    if (timer == null) {
                        timer = new Timer();
                        roku.timer = timer;
                    }
                    // Runs the task once, 10000 ms after scheduling.
                    timer.schedule(timerTask, 10000L);
                    return;
                }
                return;
            }
            case 18: {
                final PopupStateHolder holder2 = (PopupStateHolder) payload;
                final boolean isPopupShowing = holder2.autoCompleteView.isPopupShowing();
                // updatePopupState is called before the field is written, so during that call
                // popupShowing still holds the previous state.
                holder2.updatePopupState(isPopupShowing);
                holder2.popupShowing = isPopupShowing;
                return;
            }
            case 19:
                Ab.b((Ab) payload);
                return;
            case 20:
                E1.a((E1) payload);
                return;
            case 21:
                M1.g((M1) payload);
                return;
            case 22:
                T7.d((T7) payload);
                return;
            case 23:
                Ya.b((JSONObject) payload);
                return;
            case 24:
                ic.a((ic) payload);
                return;
            case 25:
                l9.a((l9) payload);
                return;
            case 26:
                x1.a((x1) payload);
                return;
            case 27:
                SMAAdMobSmaatoNativeAdapter.OooO00o((SMAAdMobSmaatoNativeAdapter) payload);
                return;
            // Any other id treats the payload as a VastVideoPlayerPresenter.OooO0OO and passes its
            // presenter's player view, if the reference yields one, to an OooO0O0_2(7) action
            // through Objects.onNotNull.
            default:
                Objects.onNotNull((VastVideoAdPlayerView) ((VastVideoPlayerPresenter.OooO0OO) payload).this$0.vastVideoPlayerViewReference.get(),
                        new com.smaato.sdk.core.mvvm.repository.OooO0O0_2(7));
                return;
        }
    }
}
