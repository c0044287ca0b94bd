/*
 * Serves three roles from the same two untyped fields, and each method casts them to the types its
 * role expects. The constructor therefore decides which methods can run without a
 * ClassCastException. The float[] constructor pairs a scratch matrix with an int[2] buffer for the
 * window-matrix path. The two-argument constructor takes either a Cue[] with matching long[] event
 * times for the Subtitle methods, or two InstanceProviders for get(). The no-argument constructor
 * stores a ViewHandlerState and an OmidViewHandler built from it.
 */
package app.ads4;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.Collections;
import java.util.List;

import app.functional.RemoteSessionCrypto;
import app.graphics.PointMath;
import app.graphics.WindowMatrixCalculator;
import app.inject.InstanceProvider;
import app.inject.Provider;
import app.proxy.InnerProxy;
import app.proxy.ProxyTransformer;
import app.proxy.TransformingProxy;
import app.text.Cue;
import app.text.Subtitle;
import androidx.media3.common.util.Assertions;
import app.util.DeviceInfo;

public final class EventTimelineCues implements WindowMatrixCalculator, Subtitle, Provider {
    public final Object mainValues;
    public final Object auxValues;

    /**
     * Both values are stored as given; later calls cast them, for example to Cue[] and long[], or
     * to InstanceProvider.
     */
    public EventTimelineCues(Object mainValues, Object auxValues) {
        this.mainValues = mainValues;
        this.auxValues = auxValues;
    }

    public EventTimelineCues() {
        this.mainValues = new ViewHandlerState();
        this.auxValues = new OmidViewHandler(mainValues);
    }

    /**
     * The int[2] receives getLocationInWindow output for the top-level view in
     * accumulateViewTransform.
     */
    public EventTimelineCues(float[] transform) {
        this.mainValues = transform;
        this.auxValues = new int[2];
    }

    @Override
    public void mapPoints(View view, float[] points) {
        // Resets the output array through setIdentity, so any values the caller placed there are
        // overwritten before the walk multiplies in each level.
        RemoteSessionCrypto.setIdentity(points);
        accumulateViewTransform(view, points);
    }

    // Applies the parents' transforms first, then this view's scroll, position and own matrix.
    public void accumulateViewTransform(View view, float[] points) {
        // Recurses up to the first ancestor whose parent is not a View, then multiplies transforms
        // back down level by level. mainValues is reused as scratch at every step, so it ends up
        // holding the last step's matrix.
        ViewParent parent = view.getParent();
        float[] localMatrix = (float[]) mainValues;
        float dx, dy;

        // For a nested view, getLeft and getTop are relative to its parent. Example: scroll (0,
        // 40) and left/top (10, 100) translate by (0, -40) and then by (10, 100), a net shift of
        // (10, 60).
        if (parent instanceof View) {
            accumulateViewTransform((View) parent, points);
            dx = -(float) view.getScrollX();
            dy = -(float) view.getScrollY();
            PointMath.Companion op = PointMath.Companion;
            RemoteSessionCrypto.setIdentity(localMatrix);
            RemoteSessionCrypto.translate(localMatrix, dx, dy);
            PointMath.multiply(points, localMatrix);
            float left = view.getLeft();
            float top = view.getTop();
            RemoteSessionCrypto.setIdentity(localMatrix);
            RemoteSessionCrypto.translate(localMatrix, left, top);
            PointMath.multiply(points, localMatrix);
        } else {
            // The top-level view has no View parent to add its offset, so its position comes from
            // getLocationInWindow and the result is in window coordinates.
            int[] location = (int[]) auxValues;
            view.getLocationInWindow(location);
            dx = -(float) view.getScrollX();
            dy = -(float) view.getScrollY();
            PointMath.Companion op = PointMath.Companion;
            RemoteSessionCrypto.setIdentity(localMatrix);
            RemoteSessionCrypto.translate(localMatrix, dx, dy);
            PointMath.multiply(points, localMatrix);
            float left = location[0];
            float top = location[1];
            RemoteSessionCrypto.setIdentity(localMatrix);
            RemoteSessionCrypto.translate(localMatrix, left, top);
            PointMath.multiply(points, localMatrix);
        }

        Matrix viewMatrix = view.getMatrix();
        // An identity matrix would leave the points unchanged, so the conversion and multiply run
        // only for views with a real transform, such as rotation, scale or translation.
        if (!viewMatrix.isIdentity()) {
            RemoteSessionCrypto.matrixToGl(localMatrix, viewMatrix);
            PointMath.multiply(points, localMatrix);
        }
    }

    /**
     * Both fields must be InstanceProviders; each call pulls fresh instances from them and wraps
     * them in a new TransformingProxy.
     */
    @Override
    public Object get() {
        InnerProxy innerProxy = (InnerProxy) ((InstanceProvider) mainValues).get();
        ProxyTransformer transformerProxy = (ProxyTransformer) ((InstanceProvider) auxValues).get();
        return new TransformingProxy(innerProxy, transformerProxy);
    }

    /**
     * Index -1 means the search found no usable event time for timeUs, and an entry equal to
     * Cue.EMPTY marks a gap; both cases return an empty list. Otherwise the result holds the one
     * cue at that index.
     */
    @Override
    public List getCues(long timeUs) {
        long[] timesUs = (long[]) auxValues;
        int index = DeviceInfo.binarySearchFloor(timesUs, timeUs, false);
        if (index != -1) {
            Cue cue = ((Cue[]) mainValues)[index];
            if (cue != Cue.EMPTY) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public long getEventTime(int index) {
        // Throws IllegalArgumentException when the index is outside 0 to length-1 of the
        // event-time array.
        Assertions.checkArgument(index >= 0);
        long[] timesUs = (long[]) auxValues;
        Assertions.checkArgument(index < timesUs.length);
        return timesUs[index];
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) auxValues).length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] timesUs = (long[]) auxValues;
        // An index equal to the array length means no later event exists, and that case is
        // reported as -1.
        int index = DeviceInfo.binarySearchCeil(timesUs, timeUs, false);
        return index < timesUs.length ? index : -1;
    }
}
