/*
 * Helpers shared by coroutine-style code. appendValue writes a value into a StringBuilder,
 * preferring a supplied transform. toFuture returns a continuation handle for a resume target,
 * taking over one parked in a DispatchedTarget through an atomic field updater when that handle
 * can be reset. now supplies wall-clock time for the Clock interface.
 */
package app.appupdate;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.common.SharedComponent;
import app.continuation.CompletedState;
import app.continuation.ContinuationHandle;
import app.continuation.ContinuationStates;
import app.dispatch.DispatchMarkers;
import app.dispatch.DispatchedTarget;
import kotlin.jvm.functions.Function1;
import app.marker.Marker;
import app.resume.ResumeTarget;
import app.time.Clock;

public class FutureHelper implements Clock {


    public static SharedComponent sharedInstance;


    /**
     * Checks run in order: a transform wins; null or a CharSequence is appended directly, so null
     * appends "null"; a Character is appended as one char; anything else uses toString. Example:
     * Character 'x' with no transform appends x.
     */
    public static void appendValue(StringBuilder builder, Object value, Function1 resultCallback2) throws IOException {
        if (resultCallback2 != null) {
            builder.append((CharSequence) resultCallback2.invoke(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            builder.append((CharSequence) value);
        } else if (value instanceof Character) {
            builder.append(((Character) value).charValue());
        } else {
            builder.append((CharSequence) value.toString());
        }
    }

    // Reuses the handle held by a dispatched target when it can be reset, otherwise creates a new one.
    public static final ContinuationHandle toFuture(ResumeTarget onReady) {
        if (onReady instanceof DispatchedTarget) {
            DispatchedTarget dispatched = (DispatchedTarget) onReady;
            ContinuationHandle future;
            loop0:
            while (true) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = DispatchedTarget.PENDING_HANDLE_UPDATER;
                Object status = atomicReferenceFieldUpdater.get(dispatched);
                Marker claimedMarker = DispatchMarkers.CLAIMED;
                if (status == null) {
                    atomicReferenceFieldUpdater.set(dispatched, claimedMarker);
                    future = null;
                    break loop0;
                } else if (status instanceof ContinuationHandle) {

                    // Retries compareAndSet only while the slot still holds the same handle; if
                    // another thread changed it, the outer loop re-reads the new value.
                    do {
                        if (atomicReferenceFieldUpdater.compareAndSet(dispatched, status, claimedMarker)) {
                            future = (ContinuationHandle) status;
                            break loop0;
                        }
                    } while (atomicReferenceFieldUpdater.get(dispatched) == status);

                } else {

                    if (!(status == claimedMarker || status instanceof Throwable)) {
                        String s = "Inconsistent state " + status;

                        throw new IllegalStateException(s.toString());
                    }


                }

            }
            if (future != null) {
                Object obj = ContinuationHandle.STATE_UPDATER.get(future);
                // A handle whose state is a CompletedState with a resume token is detached and
                // replaced by a new handle; otherwise its decision is reset to 536870911 and its
                // state to ACTIVE so it can be reused.
                if ((obj instanceof CompletedState) && ((CompletedState) obj).resumeToken != null) {
                    future.detach();
                } else {
                    ContinuationHandle.DECISION_UPDATER.set(future, 536870911);
                    ContinuationHandle.STATE_UPDATER.set(future, ContinuationStates.ACTIVE);
                    return future;
                }
            }
            // Dispatched targets get a fresh handle built with 2 as the first argument, all other
            // targets one built with 1.
            return new ContinuationHandle<>(2, onReady);
        }
        return new ContinuationHandle<>(1, onReady);
    }

    @Override
    public long now() {
        // Wall-clock milliseconds, which can jump if the device clock is changed.
        return System.currentTimeMillis();
    }
}
