/*
 * Observer called for each object read while a derived state is calculated. It fails on a read of
 * the derived state itself. For each TrackedObject it records, in the shared ObjectIntTable, the
 * smaller of any earlier entry and the current holder value minus the scope token. Objects of any
 * other type are ignored.
 */
package app.compose.runtime;

import app.functional.IntHolder;
import app.util3.TrackedObject;
import collection.ObjectIntTable;
import functions.UnaryFunction;
import shared.UnitValue;

public final class DerivedStateReader implements UnaryFunction {
    private final DerivedState state;
    private final IntHolder snapshot;
    private final ObjectIntTable observer;
    private final int scope;

    public DerivedStateReader(DerivedState derivedState, IntHolder snapshot, ObjectIntTable scopeTracker, int trackingToken) {
        this.state = derivedState;
        this.snapshot = snapshot;
        this.observer = scopeTracker;
        this.scope = trackingToken;
    }

    @Override
    public final Object invoke(Object observed) {
        // A calculation that read its own state would depend on its own result, so this case
        // throws IllegalStateException.
        if (observed == this.state) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
        }

        if (observed instanceof TrackedObject) {
            int observedSnapshot = this.snapshot.value;
            ObjectIntTable tracker = this.observer;
            int index = tracker.findIndex(observed);
            // With no existing entry, Integer.MAX_VALUE makes Math.min always take the new value.
            int existingSnapshot = Integer.MAX_VALUE;
            if (index >= 0) {
                existingSnapshot = tracker.values[index];
            }

            // Keep the smallest value recorded for this object.
            int minSnapshot = Math.min(observedSnapshot - this.scope, existingSnapshot);
            tracker.put(minSnapshot, observed);
        }

        return UnitValue.INSTANCE;
    }
}
