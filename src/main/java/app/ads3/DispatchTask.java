/*
 * Runs one of several fixed actions chosen by the integer code set at construction, so one
 * Runnable type can be posted for each. Code 0 runs and clears ActionTracker's pending callback
 * unless an ad is showing. Code 1 deselects the media route and ends any cast session. Code 2
 * disconnects mirroring and reports a receiver start failure. Code 3 starts device discovery and
 * clears the searching flag. Codes 4, 5 and any other value each make one static call.
 */
package app.ads3;

import androidx.mediarouter.media.MediaRouter;

import com.dalvevan.universal.remote.UniversalApplication;
import com.connectsdk.discovery.DiscoveryManager;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.inmobi.media.D5;
import com.inmobi.media.O2;
import com.smaato.sdk.nativead.model.NativeSomaAdRequest;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.ads4.Logger2;

import app.connect.ConnectSdkControl;

import firetv.mirror.FireTvMirrorManager;
import firetv.mirror.MirrorError;

public final class DispatchTask implements Runnable {
    public final int taskId;

    public DispatchTask(int taskId) {
        this.taskId = taskId;
    }

    @Override public final void run() {
        switch (this.taskId) {
            case 0: {
                // While an ad is showing, only a log line is written and the callback is left in
                // place, so a later run with code 0 can still invoke it.
                if (ActionTracker.adShowing) {
                    Logger2.log("InterstitialAdManager");
                } else {
                    Function0<?> callback = ActionTracker.pendingCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    // Cleared after the invoke, so a second run with code 0 finds nothing to call
                    // until the field is set again.
                    ActionTracker.pendingCallback = null;
                }
                return;
            }
            case 1: {
                UniversalApplication app = UniversalApplication.instance;
                MediaRouter.getInstance(UniversalApplication.InstanceAccessor.getInstance()).unselect(1);

                CastContext ctx = CastContext.getSharedInstance();
                if (ctx != null) {
                    SessionManager sessionManager = ctx.getSessionManager();
                    if (sessionManager != null) {
                        // Passing true asks the cast framework to also stop the receiver
                        // application as the session ends.
                        sessionManager.endCurrentSession(true);
                        return;
                    }
                }
                return;
            }
            case 2: {
                FireTvMirrorManager.INSTANCE.disconnect();
                FireTvMirrorManager.postError(MirrorError.RECEIVER_START_FAILED);
                return;
            }
            case 3: {
                DiscoveryManager discovery = DiscoveryManager.getInstance();
                if (discovery != null) {
                    discovery.start();
                }

                ConnectSdkControl.INSTANCE.setSearching(false);
                return;
            }
            case 4: {
                D5.c();
                return;
            }
            case 5: {
                O2.a();
                return;
            }
            default: {
                NativeSomaAdRequest.OooO00o();
                return;
            }
        }
    }
}
