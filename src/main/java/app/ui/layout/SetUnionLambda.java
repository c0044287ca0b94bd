/*
 * Two-argument callback with three behaviours chosen by kind, each casting target to a different
 * type. Kind 0 turns an available size into a horizontal-only offset through a
 * BiasAlignment.Horizontal. Kind 1 forwards the first argument to a ValueConsumer. Any other kind
 * merges an incoming set into a PositionTracker's pending changes with a compare-and-set loop,
 * then may schedule a notification.
 */
package app.ui.layout;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.KotlinNothingValueException;

import action.DispatchFunction0;
import app.util3.DeviceInfo;
import app.util3.PositionTracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import collections.ArrayLists;
import collections.CollectionSorts;
import measuring.ValueConsumer;
import kotlin.Unit;
import ui.layout.BiasAlignment;
import units.MeasureConstraints;
import units.PackedOffset;
import units.PackedSize;
import utils.BrandUtils;

public final class SetUnionLambda implements Function2 {
    public final int kind;
    public final Object target;

    public SetUnionLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PackedSize size = (PackedSize) obj;
                MeasureConstraints layoutDirection = (MeasureConstraints) obj2;
                // Only the high 32 bits, the width half, are aligned; a packed value of 200L << 32
                // | 50 gives 200.
                int i2 = (int) (size.packedValue >> 32);
                BiasAlignment.Horizontal horizontal = (BiasAlignment.Horizontal) this.target;
                // The aligned x goes in the high half and the low half is zero, so the offset
                // never moves vertically.
                long packed = (long) horizontal.align(i2, layoutDirection) << 32 | 0 & 0xffffffffL;
                return new PackedOffset(packed);
            case 1:
                Unit unit = (Unit) obj2;
                ((ValueConsumer) this.target).invoke(obj);
                return Unit.INSTANCE;
            default:
                Set set = (Set) obj;
                DeviceInfo deviceInfo = (DeviceInfo) obj2;
                // Merge the new set into the pending changes, retrying until the swap succeeds
                while (true) {
                    PositionTracker positionTracker = (PositionTracker) this.target;
                    AtomicReference<Object> atomicReference = positionTracker.pendingChanges;
                    Object obj3 = atomicReference.get();
                    Collection merged;
                    // pendingChanges goes from null to the incoming set, from a single Set to a
                    // list of two sets, and from a List to the result of CollectionSorts.concat.
                    if (obj3 == null) {
                        merged = (Collection) set;
                    } else if (obj3 instanceof Set) {
                        merged = (Collection) ArrayLists.listOf(new Set[]{(Set) obj3, set});
                    } else {
                        if (!(obj3 instanceof List)) {
                            // Any other stored type reports an error and throws instead of
                            // returning.
                            androidx.compose.runtime.OooO0OO_2.OooO0Oo("Unexpected notification");
                            throw new KotlinNothingValueException();
                        }
                        merged = CollectionSorts.concat((Iterable) BrandUtils.toIterable(set), (Collection) obj3);
                    }
                    do {
                        // A failed swap is retried with the same merged value while the reference
                        // still holds obj3; once another thread changes it, the outer loop reads
                        // it again and rebuilds merged.
                        if (atomicReference.compareAndSet(obj3, merged)) {
                            // Only the thread whose swap succeeded can schedule a notification,
                            // and only when shouldNotify allows it.
                            if (positionTracker.shouldNotify()) {
                                DispatchFunction0 dispatchFunction0 = new DispatchFunction0(positionTracker, 4);
                                ((Function1) positionTracker.scheduler).invoke(dispatchFunction0);
                            }
                            return Unit.INSTANCE;
                        }
                    } while (atomicReference.get() == obj3);
                }
        }
    }
}
