/*
 * Runnable that performs one deferred action on a single stored object, chosen by the selector
 * fixed at construction. Each case casts the object to the type it expects, so the selector and
 * object must be paired correctly or the cast throws ClassCastException. Several cases test a
 * field for null and skip that part of their work when it is absent.
 */
package com.applovin.impl.mediation.ads;

import action.AdImpressionTracker;

import airplay.discovery.AirPlayDevice;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.session.OooOOo_2;
import androidx.mediarouter.media.OooOoO0_2;

import app.mediarouter.tasks.CastProvider;

import com.dalvevan.universal.remote.ui.CastVideoActivity;
import com.google.polo.pairing.PairingSession;
import com.inmobi.media.M1;
import com.inmobi.media.Ya;
import com.inmobi.media.l9;
import com.smaato.sdk.richmedia.util.ViewUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;


import com.connectsdk.service.DeviceService;
import app.connect.launcher.SamsungTvService;

import app.device.task.UniversalDeviceControl;

import device.DeviceEvent;
import device.DeviceEventListener;
import device.RemoteDevice;

import app.discovery.TvRemoteClient;


import app.firetv.FireTvManager;
import app.firetv.StartingTimer;

import app.infrared.load.DeviceManager;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

import playback.PlaybackEventDispatcher;
import playback.ResultHolder;

public final class OooO00o_2 implements Runnable {
    public final int OooOo0o;
    public final Object OooOo;

    /**
     * Note the argument order: the object comes first and the selector second.
     */
    public OooO00o_2(Object obj, int i) {
        this.OooOo0o = i;
        this.OooOo = obj;
    }

    @Override
    public final void run() {
        Object obj = this.OooOo;
        switch (this.OooOo0o) {
            case 0:
                MaxAdViewImpl.OooO0OO((MaxAdViewImpl) obj);
                break;
            case 1:
                ViewUtils.removeFromParent(((ResizeManager) obj).OooO0Oo);
                break;
            case 2:
                // Sends event 1028 for the dispatcher's current record, with a tracker built from
                // that record and 11, and only afterwards calls release on the listener
                // collection, so the event is dispatched before that release.
                PlaybackEventDispatcher dispatcher = (PlaybackEventDispatcher) obj;
                ResultHolder.Record record = dispatcher.currentRecord();
                dispatcher.sendEvent(record, 1028, new AdImpressionTracker(record, 11));
                dispatcher.getListeners().release();
                break;
            case 3:
                DashMediaSource dashMediaSource = (DashMediaSource) obj;
                dashMediaSource.OooOoOO();
                break;
            case 4:
                OooOOo_2 sessionImpl = (OooOOo_2) obj;
                // Forwards the session's pending command to OooOOoo only when one is set.
                OooOOo_2.OooO0o0_2 pendingCommand = sessionImpl.OooOo00;
                if (pendingCommand != null) {
                    sessionImpl.OooOOoo.OooOOO(pendingCommand);
                    break;
                }
                break;
            case 5:
                // Tears down the pairing session only if the pairing thread has one.
                PairingSession pairingSession = ((TvRemoteClient.PairingThread) obj).pairingSession;
                if (pairingSession != null) {
                    pairingSession.teardown();
                    break;
                }
                break;
            case 6:
                FireTvManager.PlayerStatusListener playerStatusListener = (FireTvManager.PlayerStatusListener) obj;
                // Any running countdown is cancelled before being replaced, so the old timer does
                // not keep ticking alongside the new one.
                CountDownTimer countDownTimer = playerStatusListener.startingTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                playerStatusListener.startingTimer = new StartingTimer(playerStatusListener);
                playerStatusListener.startingTimer.start();
                break;
            case 7:
                CopyOnWriteArrayList<DeviceEventListener> listeners = UniversalDeviceControl.INSTANCE.getListeners();
                // Sends a KEY_EVENT remote action with code 3 to the stored device through the
                // shared UniversalDeviceControl instance.
                UniversalDeviceControl.INSTANCE.sendRemoteAction((RemoteDevice) obj, DeviceEvent.CommandType.KEY_EVENT, 3);
                break;
            case 8:
                Function0<?> callback = CastVideoActivity.Companion.getOnDestroyCallback();
                ((CastVideoActivity) obj).finish();
                break;
            case 9:
                Handler handler = DeviceManager.handler;
                // Removes the AirPlay device from DeviceManager by its device id.
                DeviceManager.INSTANCE.removeDevice(((AirPlayDevice) obj).deviceId);
                break;
            case 10:
                // Calls OooOoO0_2.OooOO0O with the stored object only while
                // CastProvider.mediaRouter is non-null.
                if (CastProvider.mediaRouter != null) {
                    OooOoO0_2.OooOO0O((OooOoO0_2.OooO0oo_2) obj);
                    break;
                }
                break;
            case 11:
                DeviceService service = (SamsungTvService) obj;
                DeviceService.ConnectionListener serviceListener = service.connectionListener;
                // Reports a disconnect, with a fresh Error, to the service's connection listener;
                // when no listener is set, nothing happens.
                if (serviceListener != null) {
                    serviceListener.onDisconnect(service, new Error(""));
                }
                break;
            case 12:
                // Material's own side-sheet settle step, merged here by the shrinker: the served
                // Material library runs it itself.
                break;
            case 13:
                M1.d((M1) obj);
                break;
            case 14:
                Ya.a((Context) obj);
                break;
            // Selector 15 and any other value not listed fall through to l9.e.
            default:
                l9.e((l9) obj);
                break;
        }
    }
}
