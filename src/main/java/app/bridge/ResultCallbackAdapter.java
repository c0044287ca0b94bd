/*
 * Wraps one target with a type code; only invoke branches on type. transform inverts the piecewise
 * curve described by the target's TransferParameters. The type-3 variant carries the rest of a
 * media load error so that invoke can report it in full. The remaining methods forward the target
 * to a remote receiver, an ad helper, an overlay check or the g1 helper.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.media3.common.PlaybackException;

import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.v4;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.f1;
import com.inmobi.media.g1;

import java.io.IOException;

import app.compose.runtime.OverlayPermissionCheck;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.ListenerSet;

// Dispatches on type to the callback body for the wrapped target.
public final class ResultCallbackAdapter implements DoubleTransform, java.util.function.Function, ListenerSet.Event, androidx.media3.session.OooOO0_2.OooO0OO_2, ActivityResultCallback, OnSuccessListener {
    public final int type;
    public final Object target;
    // The load-error event's other values (type 3 only).
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final LoadEventInfo loadInfo;
    private final IOException error;
    private final boolean wasCanceled;

    /**
     * Leaves the load-error fields empty, so this constructor must not be given type 3, because
     * invoke would then read a null dispatcher.
     */
    public ResultCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
        this.dispatcher = null;
        this.loadInfo = null;
        this.error = null;
        this.wasCanceled = false;
    }

    @Override
    public void OooO0O0(androidx.media3.session.OooO0o0_2 receiver, int repeatMode) throws RemoteException {
        receiver.o0Oo0oo(((androidx.media3.session.OooOO0_2) target).OooO0OO, repeatMode);
    }

    @Override
    public double transform(double position) {
        TransferParameters interp = (TransferParameters) target;
        // d times c is the value the forward linear piece c * x reaches at x = d, so it splits the
        // two pieces. With a = 1, b = 0, c = 2, d = 0.1, e = f = 0 and gamma 2 the split is 0.2:
        // position 0.49 gives sqrt(0.49) = 0.7, and position 0.1 gives 0.05.
        double ceiling = interp.getD() * interp.getC();
        if (position >= ceiling) {
            // e is removed before the gamma root, then b and a are undone in reverse order.
            return (Math.pow(position - interp.getE(), 1.0 / interp.getGamma()) - interp.getB()) / interp.getA();
        }
        // The linear offset is subtracted before dividing, mirroring the forward linear branch.
        return (position - interp.getF()) / interp.getC();
    }

    @Override
    public Object apply(Object o) {
        return b.OooO00o((b) target, (v4) o);
    }

    @Override
    public void invoke(Object o) {
        // Type 3 reports the load error with the stored values, type 5 tells a media3 listener
        // that the error changed, and any other type hands the Metadata to an exoplayer listener.
        switch (type) {
            case 3:
                ((MediaSourceEventListener) o).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadInfo, (MediaLoadData) target, error, wasCanceled);
                return;
            case 5:
                ((androidx.media3.common.Player.Listener) o).onPlayerErrorChanged((PlaybackException) target);
                return;
            default:
                ((com.google.android.exoplayer2.Player.Listener) o).onMetadata((Metadata) target);
                return;
        }
    }

    @Override
    public void onActivityResult(Object o) {
        // The result is not read; the overlay check runs on every result.
        ActivityResult res = (ActivityResult) o;
        ((OverlayPermissionCheck) target).invoke();
    }

    @Override
    public void onSuccess(Object o) {
        g1.a((f1) target, o);
    }

    /**
     * This always builds the type-3 variant: the media source's load error, told to each listener
     * with the dispatcher's window and period.
     */
    public ResultCallbackAdapter(MediaSourceEventListener.EventDispatcher lst, LoadEventInfo req, MediaLoadData item, IOException err, boolean start) {
        this.type = 3;
        this.target = item;
        this.dispatcher = lst;
        this.loadInfo = req;
        this.error = err;
        this.wasCanceled = start;
    }
}
